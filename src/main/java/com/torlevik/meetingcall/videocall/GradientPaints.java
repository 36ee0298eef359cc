package com.torlevik.meetingcall.videocall;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.List;

/**
 * Builds the shader and the path of a gradient fill or stroke.
 */
final class GradientPaints {
    private GradientPaints() {
    }

    /**
     * Type 1 is a linear gradient from start to end, any other type a radial one centered on
     * start that reaches end. colors holds the stop positions (keys) and their colors (values).
     */
    static Shader createShader(int type, PointF start, PointF end, Interpolator colors) {
        if (type == 1) {
            return new LinearGradient(start.x, start.y, end.x, end.y, colors.values, colors.keys, Shader.TileMode.CLAMP);
        }
        float radius = (float) Math.hypot(end.x - start.x, end.y - start.y);
        if (radius <= 0f) {
            radius = 0.001f;
        }
        return new RadialGradient(start.x, start.y, radius, colors.values, colors.keys, Shader.TileMode.CLAMP);
    }

    /**
     * Keeps the path contents among the contents that a gradient fill or stroke is handed.
     */
    static void collectPaths(List contents, List<PathContent> into) {
        for (int i = 0; i < contents.size(); i++) {
            Object content = contents.get(i);
            if (content instanceof PathContent) {
                into.add((PathContent) content);
            }
        }
    }

    /**
     * Sets path to all the paths, each mapped by the parent matrix.
     */
    static void buildPath(Path path, List<PathContent> paths, Matrix parentMatrix) {
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
    }
}
