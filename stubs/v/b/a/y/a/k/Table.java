// Stand-in for libGDX's scene2d.ui Table (real name; k.p_2 extends it): a plain row/cell layout that places its actors.
package v.b.a.y.a.k;

import java.util.ArrayList;
import v.b.a.y.a.Group;
import v.b.a.y.a.b;

public class Table extends Group {
    /** Cell: one actor's slot, with its padding, spacing, width, expand and fill. */
    public static class Cell {
        final b actor;
        float padTop, padLeft, padBottom, padRight, space, width = -1;
        boolean expand, fill;

        Cell(b actor) { this.actor = actor; }

        /** pad */
        public Cell j(float pad) {
            padTop = padLeft = padBottom = padRight = pad;
            return this;
        }
        public Cell pad(float pad) { return j(pad); }
        /** space: kept from the cell before it in the row and the row above */
        public Cell m(float space) {
            this.space = space;
            return this;
        }
        /** padBottom */
        public Cell l(float pad) {
            padBottom = pad;
            return this;
        }
        /** width */
        public Cell n(float width) {
            this.width = width;
            return this;
        }
        /** expand */
        public Cell e() {
            expand = true;
            return this;
        }
        public Cell expand() { return e(); }
        public Cell fill() {
            fill = true;
            return this;
        }
    }

    private final ArrayList<ArrayList<Cell>> rows = new ArrayList<>();
    private int align = 1;
    private boolean invalid;
    private float[] colW, rowH;
    private boolean[] expandCol, expandRow;

    /** add */
    public Cell a1(b actor) {
        B0(actor);
        if (rows.isEmpty()) rows.add(new ArrayList<>());
        Cell cell = new Cell(actor);
        rows.get(rows.size() - 1).add(cell);
        invalid = true;
        return cell;
    }
    public Cell add(b actor) { return a1(actor); }

    /** row: later cells go to a new row. */
    public void s1() {
        if (!rows.isEmpty() && !rows.get(rows.size() - 1).isEmpty()) rows.add(new ArrayList<>());
    }
    /**
     * This returns nothing, while libGDX's row returns a Cell for the row's defaults.
     */
    public void row() { s1(); }

    public Table top() {
        align = align & ~4 | 2;
        invalid = true;
        return this;
    }
    public Table left() {
        align = align & ~16 | 8;
        invalid = true;
        return this;
    }

    @Override
    public void H0() {
        super.H0();
        rows.clear();
        invalid = true;
    }
    public void clear() {
        H0();
        p();
        q();
    }

    @Override
    public void q0(float w, float h) {
        if (w != J() || h != z()) invalid = true;
        super.q0(w, h);
    }

    static float prefWidth(b a) {
        return a instanceof Label ? ((Label) a).f() : a instanceof Table ? ((Table) a).prefWidth() : a.J();
    }
    static float prefHeight(b a) {
        return a instanceof Label ? ((Label) a).c() : a instanceof Table ? ((Table) a).prefHeight() : a.z();
    }

    private boolean live(Cell cell) { return cell.actor.getParent() == this; }

    private void measure() {
        int cols = 0;
        for (ArrayList<Cell> row : rows) cols = Math.max(cols, row.size());
        colW = new float[cols];
        rowH = new float[rows.size()];
        expandCol = new boolean[cols];
        expandRow = new boolean[rows.size()];
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < rows.get(r).size(); c++) {
                Cell cell = rows.get(r).get(c);
                if (!live(cell)) continue;
                // A set width comes first, so that a wrapping Label measures its height at that width.
                if (cell.width >= 0) cell.actor.q0(cell.width, cell.actor.z());
                float w = cell.width >= 0 ? cell.width : prefWidth(cell.actor);
                // Only this cell's own space is used, while libGDX's Table takes the larger of
                // this cell's space and the neighbouring cell's.
                colW[c] = Math.max(colW[c], w + cell.padLeft + cell.padRight + (c > 0 ? cell.space : 0));
                rowH[r] = Math.max(rowH[r], prefHeight(cell.actor) + cell.padTop + cell.padBottom + (r > 0 ? cell.space : 0));
                if (cell.expand) expandCol[c] = expandRow[r] = true;
            }
        }
    }

    private static float sum(float[] values) {
        float s = 0;
        for (float v : values) s += v;
        return s;
    }

    public float prefWidth() {
        measure();
        return sum(colW);
    }
    public float prefHeight() {
        measure();
        return sum(rowH);
    }

    /** Spreads what is left over to the expanding columns (rows); returns what is still left. */
    private static float spread(float extra, float[] sizes, boolean[] expand) {
        int n = 0;
        for (boolean e : expand) if (e) n++;
        if (extra <= 0 || n == 0) return extra;
        for (int i = 0; i < sizes.length; i++) if (expand[i]) sizes[i] += extra / n;
        return 0;
    }

    /** layout: sizes the columns and rows and places every cell's actor in its cell. */
    public void g() {
        measure();
        float extraW = spread(J() - sum(colW), colW, expandCol);
        float extraH = spread(z() - sum(rowH), rowH, expandRow);
        float left = (align & 8) != 0 ? 0 : (align & 16) != 0 ? extraW : extraW / 2;
        float y = z() - ((align & 2) != 0 ? 0 : (align & 4) != 0 ? extraH : extraH / 2);
        for (int r = 0; r < rows.size(); r++) {
            y -= rowH[r];
            float x = left;
            for (int c = 0; c < rows.get(r).size(); c++) {
                Cell cell = rows.get(r).get(c);
                float spaceLeft = c > 0 ? cell.space : 0, spaceTop = r > 0 ? cell.space : 0;
                float areaX = x + spaceLeft + cell.padLeft, areaY = y + cell.padBottom;
                float areaW = colW[c] - spaceLeft - cell.padLeft - cell.padRight;
                float areaH = rowH[r] - spaceTop - cell.padTop - cell.padBottom;
                x += colW[c];
                if (!live(cell)) continue;
                float w = cell.fill ? areaW : cell.width >= 0 ? cell.width : prefWidth(cell.actor);
                float h = cell.fill ? areaH : prefHeight(cell.actor);
                cell.actor.q0(w, h);
                cell.actor.l0(areaX + (areaW - w) / 2, areaY + (areaH - h) / 2);
            }
        }
        invalid = false;
    }

    @Override
    public void validate() {
        // Layout reruns only after add, clear, a resize, top or left mark the table invalid. A
        // child's changed text or size never marks it, whereas in libGDX such a change invalidates
        // the hierarchy up to this table.
        if (invalid) g();
        super.validate();
    }
}
