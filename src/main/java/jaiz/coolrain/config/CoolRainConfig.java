/*
 * Holds the mod's fixed block groups and its user settings as static fields, and syncs the
 * settings with config/coolrain.properties. The block groups are final sets of minecraft ids built
 * once at class load, and the mutable public fields are the settings. load reads the file if it
 * exists and matches each key to a public field by name through reflection. It then writes every
 * setting's current value back, so after a successful load the file always lists every setting.
 */
package jaiz.coolrain.config;

import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import net.minecraft.class_2960;

public class CoolRainConfig {

    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    /**
     * These groups are public, static and final, so load skips them by type and the start test
     * skips them as final.
     */
    public static final Set<class_2960> METAL_BLOCKS = ids("iron_block", "iron_bars", "iron_door", "iron_trapdoor", "gold_block", "copper_block", "anvil", "cauldron", "lantern"),
            FABRIC_BLOCKS = ids("*_wool", "*_carpet", "*_bed"),
            GLASS_BLOCKS = ids("glass", "glass_pane", "tinted_glass", "*_stained_glass", "*_stained_glass_pane"),
            FOLIAGE_BLOCKS = ids("oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "mangrove_leaves", "azalea_leaves"),
            WATER_BLOCKS = ids("water"),
            CRYSTAL_BLOCKS = ids("amethyst_block", "budding_amethyst", "amethyst_cluster"),
            MUSICAL_BLOCKS = ids("note_block", "jukebox"),
            BELL_BLOCKS = ids("bell"),
            EVAPORATIVE_BLOCKS = ids("lava", "magma_block", "campfire");

    public static boolean metalSounds = true, fabricSounds = true, glassSounds = true, foliageSounds = true, waterSounds = true, crystalSounds = true, musicalSounds = true, bellSounds = true, evaporativeSounds = true, thunderstormWinds = true, additionalThunderSounds = true;
    public static float metalBlocksVolume = 0.2F, fabricBlocksVolume = 0.2F, glassBlocksVolume = 0.2F, foliageBlocksVolume = 0.2F, waterBlocksVolume = 0.2F, crystalBlocksVolume = 0.2F, musicalBlocksVolume = 0.2F, bellBlocksVolume = 0.2F, evaporativeBlocksVolume = 0.2F, vanillaRainVolume = 0.2F, thunderstormWindsVolume = 0.5F, additionalThunderVolume = 0.5F;
    public static int thunderstormWindsFrequency = 200, additionalThunderFrequency = 200;

    // Block ids in the minecraft namespace; a "*" stands for each of the sixteen colours.
    private static Set<class_2960> ids(String... paths) {
        Set<class_2960> ids = new HashSet<>();
        for (String path : paths) {
            for (String color : COLORS) {
                // A path without "*" makes the same id sixteen times, and the set keeps it once;
                // "*_bed" becomes white_bed through black_bed.
                ids.add(new class_2960("minecraft", path.replace("*", color)));
            }
        }
        return ids;
    }

    // A missing or unreadable setting keeps its default; every setting is written back.
    public static void load() {
        Path file = Path.of("config", "coolrain.properties");
        Properties properties = new Properties();
        try {
            if (Files.exists(file)) {
                // Files.readString decodes UTF-8 and throws on malformed bytes, which ends load
                // with the exception below.
                properties.load(new StringReader(Files.readString(file)));
            }
            // getFields returns only public fields, so the private COLORS array is never read as a
            // setting.
            for (Field field : CoolRainConfig.class.getFields()) {
                if (field.getType() == Set.class) {
                    continue;
                }
                // A key that is absent comes back empty, which neither number parser accepts and
                // which is not true or false, so the field keeps its value.
                String value = properties.getProperty(field.getName(), "");
                try {
                    // The parser is chosen by the primitive type name; for any other type, here
                    // boolean, a value is set only when it is exactly true or false, so "True" is
                    // ignored because the match is case-sensitive.
                    field.set(null, switch (field.getType().getName()) {
                        // Integer.valueOf and Float.valueOf throw NumberFormatException for text
                        // such as "loud", so the catch leaves the field as it was.
                        case "int" -> Integer.valueOf(value);
                        case "float" -> Float.valueOf(value);
                        default -> value.matches("true|false") ? Boolean.valueOf(value) : field.get(null);
                    });
                } catch (NumberFormatException e) {
                    // The default stays.
                }
                // The field's value is written back, not the text that was read, so a bad or
                // missing entry is replaced by the value the field held; for example,
                // fabricBlocksVolume=loud is saved as 0.2. Unknown keys stay in the properties and
                // are written back as well.
                properties.setProperty(field.getName(), String.valueOf(field.get(null)));
            }
            // newBufferedWriter does not create parent folders; with default options it creates or
            // truncates the file.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                properties.store(writer, null);
            }
        } catch (IOException | IllegalAccessException e) {
            // Settings assigned before a failure keep their new values, and the unchecked
            // exception ends the client start.
            throw new IllegalStateException(e);
        }
    }
}
