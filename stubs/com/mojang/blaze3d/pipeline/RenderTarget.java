// Stand-in for Blaze3D's RenderTarget: only its size, for screenshots.
package com.mojang.blaze3d.pipeline;

public final class RenderTarget {
    public final int width;
    public final int height;

    public RenderTarget(int width, int height) { this.width = width; this.height = height; }
}
