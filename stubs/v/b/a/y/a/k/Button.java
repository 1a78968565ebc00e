// Stand-in for libGDX's scene2d.ui Button (real name; k.a extends it): a Table, as in libGDX.
package v.b.a.y.a.k;

/**
 * The class is empty, with no click listener and no checked or disabled state, unlike libGDX's
 * Button.
 */
public class Button extends Table {}
