/*
 * Turns a Blockbench model JSON on the classpath into a 512 by 512 textured layer definition. load
 * indexes the groups and elements by uuid, then walks the outliner from each top-level group.
 * addGroup recurses through child ids, adding a part per group and handing each element to
 * addCube. Every pose is taken relative to the enclosing group's origin with the Y axis flipped,
 * so each group's origin is passed down as the reference for its children.
 */
package dev.prirofen.nightfallsiege.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/** Builds layer definitions from production Blockbench models. */
final class BbModelLayerLoader {
    static LayerDefinition load(String resourcePath) {
        try (InputStream stream = BbModelLayerLoader.class.getResourceAsStream(resourcePath)) {
            if (stream == null) throw new IllegalStateException("Missing production model: " + resourcePath);
            JsonObject model = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            // Keyed by uuid because the outliner and each group's children list name groups and
            // elements only by that id.
            Map<String, JsonObject> groups = index(model.getAsJsonArray("groups"));
            Map<String, JsonObject> elements = index(model.getAsJsonArray("elements"));
            MeshDefinition mesh = new MeshDefinition();
            PartDefinition root = mesh.getRoot();
            // Outliner ids that match no group are skipped, so loose top-level elements produce no
            // geometry.
            for (JsonElement child : model.getAsJsonArray("outliner")) {
                JsonObject group = groups.get(child.getAsString());
                if (group != null) addGroup(root, "rig", group, null, groups, elements);
            }
            // Texture size matches the 511 upper bound that clamp applies to texture offsets.
            return LayerDefinition.create(mesh, 512, 512);
        } catch (Exception error) {
            // Every failure, including the missing-resource case above, malformed JSON or an
            // absent key, ends up as an IllegalStateException naming the path.
            throw new IllegalStateException("Could not load " + resourcePath, error);
        }
    }

    private static Map<String, JsonObject> index(JsonArray entries) {
        Map<String, JsonObject> result = new HashMap<>();
        for (JsonElement entry : entries) {
            JsonObject object = entry.getAsJsonObject();
            result.put(object.get("uuid").getAsString(), object);
        }
        return result;
    }

    private static void addGroup(PartDefinition parent, String name, JsonObject group, float[] parentOrigin,
            Map<String, JsonObject> groups, Map<String, JsonObject> elements) {
        float[] origin = vector(group.getAsJsonArray("origin"));
        // Top-level groups sit at 24 minus their height, so origin y 8 gives offset y 16. Nested
        // groups use the difference from the parent origin with Y negated, so parent (0,10,0) and
        // child (2,14,0) give offset (2,-4,0).
        PartDefinition part = parent.addOrReplaceChild(safe(name), CubeListBuilder.create(),
            PartPose.offset(
                parentOrigin == null ? origin[0] : origin[0] - parentOrigin[0],
                parentOrigin == null ? 24f - origin[1] : parentOrigin[1] - origin[1],
                parentOrigin == null ? origin[2] : origin[2] - parentOrigin[2]));
        // Counts only elements actually added, so each cube in this group gets a distinct name
        // prefix even when element names collapse to the same text under safe.
        int cube = 0;
        for (JsonElement element : group.getAsJsonArray("children")) {
            String id = element.getAsString();
            JsonObject child = groups.get(id);
            if (child != null) addGroup(part, child.get("name").getAsString(), child, origin, groups, elements);
            else {
                JsonObject geometry = elements.get(id);
                if (geometry != null) addCube(part, geometry, origin, cube++);
            }
        }
    }

    /**
     * Each element becomes its own child part pivoted at the element origin, so its rotation turns
     * the cube about that point. For example, from (0,0,0), to (4,6,2) and origin (2,3,1) give box
     * corner (-2,-3,-1) and size (4,6,2).
     */
    private static void addCube(PartDefinition parent, JsonObject data, float[] groupOrigin, int index) {
        float[] from = vector(data.getAsJsonArray("from")), to = vector(data.getAsJsonArray("to"));
        float[] origin = vector(data.getAsJsonArray("origin")), rotation = vector(data.getAsJsonArray("rotation"));
        // The north face's first two UV values serve as the texture offset for the whole box.
        JsonArray uv = data.getAsJsonObject("faces").getAsJsonObject("north").getAsJsonArray("uv");
        CubeListBuilder builder = CubeListBuilder.create().texOffs(clamp(uv.get(0).getAsFloat()), clamp(uv.get(1).getAsFloat()))
            .addBox(from[0] - origin[0], origin[1] - to[1], from[2] - origin[2], to[0] - from[0], to[1] - from[1], to[2] - from[2],
                new CubeDeformation(data.has("inflate") ? data.get("inflate").getAsFloat() : 0f));
        parent.addOrReplaceChild("cube_" + index + "_" + safe(data.get("name").getAsString()), builder,
            PartPose.offsetAndRotation(origin[0] - groupOrigin[0], groupOrigin[1] - origin[1], origin[2] - groupOrigin[2], radians(rotation[0]), radians(rotation[1]), radians(rotation[2])));
    }

    /**
     * Shorter arrays throw and abort the whole load.
     */
    private static float[] vector(JsonArray values) { return new float[] { values.get(0).getAsFloat(), values.get(1).getAsFloat(), values.get(2).getAsFloat() }; }

    /**
     * Rounds to the nearest texel within 0..511, e.g. 600.4 gives 511.
     */
    private static int clamp(float value) { return Math.max(0, Math.min(511, Math.round(value))); }

    private static float radians(float degrees) { return degrees * (float) Math.PI / 180f; }

    /**
     * Replaces each run of characters outside a-z, 0-9 and underscore with one underscore, so
     * "Left Arm-2" becomes "left_arm_2".
     */
    private static String safe(String value) { return value.toLowerCase().replaceAll("[^a-z0-9_]+", "_"); }

    private BbModelLayerLoader() {}
}
