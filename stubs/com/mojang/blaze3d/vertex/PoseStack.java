// Stand-in for Blaze3D's PoseStack: nothing is drawn here, so transforms are not kept.
package com.mojang.blaze3d.vertex;

public final class PoseStack {
    public void scale(float x, float y, float z) {}
}
