// Stand-in for Minecraft's ModelPart: a baked part with its pose, scale, visibility and named children; nothing is drawn.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public float xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;
    private final PartPose initialPose;
    private final Map<String, ModelPart> children;

    public ModelPart(PartPose pose, Map<String, ModelPart> children) { initialPose = pose; this.children = children; resetPose(); }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** This part and every part below it. */
    public List<ModelPart> getAllParts() {
        List<ModelPart> parts = new ArrayList<>(List.of(this));
        children.values().forEach(child -> parts.addAll(child.getAllParts()));
        return parts;
    }

    public void resetPose() {
        x = initialPose.x(); y = initialPose.y(); z = initialPose.z();
        xRot = initialPose.xRot(); yRot = initialPose.yRot(); zRot = initialPose.zRot();
        xScale = yScale = zScale = 1;
    }
}
