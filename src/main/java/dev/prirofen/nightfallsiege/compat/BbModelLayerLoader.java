/*
 * Turns a Blockbench .bbmodel JSON resource into a vanilla LayerDefinition. load indexes the
 * "groups" and "elements" arrays by uuid, then walks the outliner list. Each top-level group
 * becomes a child named "rig" of the mesh root. addGroup recurses through child group uuids and
 * hands element uuids to addCube. Positions go from Blockbench's absolute Y-up coordinates to
 * offsets from the parent group with Y flipped. Any failure, a missing resource included, ends as
 * an IllegalStateException naming the resource.
 */
package dev.prirofen.nightfallsiege.compat;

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

public final class BbModelLayerLoader {
    public static LayerDefinition load(Class<?> anchor, String resource, int textureWidth,
            int textureHeight) {
        // The resource path starts with a slash, so it resolves from the classpath root, not from
        // the anchor class's package.
        try (InputStream stream = anchor.getResourceAsStream(resource)) {
            if (stream == null) {
                throw new IllegalStateException("Missing production model: " + resource);
            }
            JsonObject json = JsonParser.parseReader(
                    new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, JsonObject> groups = index(json.getAsJsonArray("groups"));
            Map<String, JsonObject> cubes = index(json.getAsJsonArray("elements"));
            MeshDefinition mesh = new MeshDefinition();
            for (JsonElement entry : json.getAsJsonArray("outliner")) {
                JsonObject group = groups.get(entry.getAsString());
                // Outliner uuids that are not groups, such as loose top-level cubes, are skipped.
                if (group != null) {
                    addGroup(mesh.getRoot(), "rig", group, null, groups, cubes);
                }
            }
            return LayerDefinition.create(mesh, textureWidth, textureHeight);
        } catch (Exception exception) {
            throw new IllegalStateException(
                    "Could not load production model " + resource, exception);
        }
    }

    private static Map<String, JsonObject> index(JsonArray values) {
        Map<String, JsonObject> result = new HashMap<>();
        for (JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();
            // A duplicate uuid keeps the last object with that uuid.
            result.put(value.get("uuid").getAsString(), value);
        }
        return result;
    }

    private static void addGroup(PartDefinition parent, String name, JsonObject group,
            float[] parentOrigin, Map<String, JsonObject> groups, Map<String, JsonObject> cubes) {
        float[] origin = vector(group.getAsJsonArray("origin"));
        // Blockbench is Y-up; model parts are Y-down, with the root offset 24 pixels.
        float x = parentOrigin == null ? origin[0] : origin[0] - parentOrigin[0];
        // Example: a top-level group at Blockbench y 0 gets offset 24. A child at y 8 under it
        // gets 0 - 8 = -8, which is up in model space.
        float y = parentOrigin == null ? 24.0F - origin[1] : parentOrigin[1] - origin[1];
        float z = parentOrigin == null ? origin[2] : origin[2] - parentOrigin[2];
        PartDefinition part = parent.addOrReplaceChild(safe(name), CubeListBuilder.create(),
                PartPose.offset(x, y, z));
        // addOrReplaceChild overwrites parts of the same name, so this counter keeps cubes with
        // the same name apart, as in cube_0_cube and cube_1_cube.
        int cubeIndex = 0;
        for (JsonElement child : group.getAsJsonArray("children")) {
            String uuid = child.getAsString();
            JsonObject childGroup = groups.get(uuid);
            if (childGroup != null) {
                addGroup(part, childGroup.get("name").getAsString(), childGroup, origin,
                        groups, cubes);
                continue;
            }
            JsonObject cube = cubes.get(uuid);
            if (cube != null) addCube(part, cube, origin, cubeIndex++);
        }
    }

    private static void addCube(PartDefinition parent, JsonObject cube, float[] groupOrigin,
            int index) {
        float[] from = vector(cube.getAsJsonArray("from"));
        float[] to = vector(cube.getAsJsonArray("to"));
        float[] origin = vector(cube.getAsJsonArray("origin"));
        float[] rotation = vector(cube.getAsJsonArray("rotation"));
        // Only the north face's first two UV values are read; they become the texture offset for
        // the whole box.
        JsonArray uv = cube.getAsJsonObject("faces").getAsJsonObject("north").getAsJsonArray("uv");
        // The box is placed relative to the cube's own pivot. Y runs from the top down: from y 2,
        // to y 6 and origin y 0 give minimum y -6 and height 4.
        CubeListBuilder builder = CubeListBuilder.create()
                .texOffs(clamp(uv.get(0).getAsFloat()), clamp(uv.get(1).getAsFloat()))
                .addBox(from[0] - origin[0], origin[1] - to[1], from[2] - origin[2],
                        to[0] - from[0], to[1] - from[1], to[2] - from[2],
                        new CubeDeformation(cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0));
        // The pivot is made relative to the group origin with the same Y flip as in addGroup.
        // Rotations are converted from Blockbench degrees but are otherwise applied unchanged.
        parent.addOrReplaceChild("cube_" + index + "_" + safe(cube.get("name").getAsString()),
                builder, PartPose.offsetAndRotation(origin[0] - groupOrigin[0],
                        groupOrigin[1] - origin[1], origin[2] - groupOrigin[2],
                        radians(rotation[0]), radians(rotation[1]), radians(rotation[2])));
    }

    private static float[] vector(JsonArray value) {
        return new float[]{value.get(0).getAsFloat(), value.get(1).getAsFloat(),
                value.get(2).getAsFloat()};
    }

    private static int clamp(float value) {
        // The range 0..511 fits the 512-pixel textures both callers pass. For example, 600.4
        // becomes 511 and -3 becomes 0.
        return Math.max(0, Math.min(511, Math.round(value)));
    }

    private static float radians(float value) {
        return value * (float) (Math.PI / 180.0);
    }

    private static String safe(String value) {
        // Lowercases the name and turns each run of other characters into one underscore, so "Bow
        // Arm" becomes "bow_arm" and "Left-Leg.2" becomes "left_leg_2".
        return value.toLowerCase().replaceAll("[^a-z0-9_]+", "_");
    }

    /**
     * Only static helpers, so no instances are made.
     */
    private BbModelLayerLoader() {
    }
}
