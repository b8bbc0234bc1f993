// Stand-in for Minecraft's ResourceManager: the JSON files under assets/ and data/ in the classpath folders.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/**
 * Static methods scan only classpath folders with a file URL, so entries inside jars are skipped,
 * unlike Minecraft's ResourceManager, an interface over the loaded resource packs.
 */
public final class ResourceManager {
    /** The folders of the classpath. */
    public static List<Path> roots() {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(""))) if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI()));
        } catch (IOException | URISyntaxException exception) { throw new IllegalStateException(exception); }
        return roots;
    }

    /** Every {@code <type>/<namespace>/<folder>/**.json}, by namespace and path below the folder. */
    public static Map<Identifier, JsonElement> listJson(String type, String folder) {
        Map<Identifier, JsonElement> found = new HashMap<>();
        for (Path root : roots()) {
            Path base = root.resolve(type);
            if (!Files.isDirectory(base)) continue;
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = base.relativize(file).toString().replace('\\', '/');
                    int slash = name.indexOf('/');
                    if (slash < 0 || !name.endsWith(".json") || !name.startsWith(folder + "/", slash + 1)) continue;
                    found.put(Identifier.fromNamespaceAndPath(name.substring(0, slash), name.substring(slash + folder.length() + 2, name.length() - 5)), JsonParser.parseString(Files.readString(file)));
                }
            } catch (IOException exception) { throw new UncheckedIOException(exception); }
        }
        return found;
    }
}
