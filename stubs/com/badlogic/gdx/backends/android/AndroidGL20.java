// Stand-in for libGDX's AndroidGL20: there is no GPU on this host, so every GL call draws nothing. Shaders and
// programs are made, compile and link, with no attributes or uniforms to list; other queries answer 0.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class AndroidGL20 {
    private AndroidGL20() {
    }

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (gl, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int status = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            Class<?> type = method.getReturnType();
            // Every glCreate call returns 1, so all shaders and programs share that id, whereas a
            // GL driver hands out distinct names.
            if (type == int.class) return name.startsWith("glCreate") ? 1 : 0;
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }
}
