/*
 * Tests the mod end to end through CoolRainExample.tick by comparing the sound ids the stub world
 * recorded. Each test first deletes the settings file, so the client start writes the defaults,
 * and the test keeps those bytes. After the test the bytes are written back and loaded again,
 * which undoes any file edits and any static settings the test changed. Without this reset, one
 * test's frequencies or volumes would carry over into the next, because settings are static.
 */
package jaiz.coolrain;

import static jaiz.coolrain.CoolRainExample.tick;
import static org.junit.Assert.*;

import jaiz.coolrain.config.CoolRainConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.*;

import org.junit.*;

public class CoolRainTest {

    private static final Path CONFIG = Path.of("config", "coolrain.properties");
    private byte[] defaults;

    @Before
    public void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        new CoolRainClient().onInitializeClient();
        defaults = Files.readAllBytes(CONFIG);
    }

    @After
    public void resetSettings() throws Exception {
        Files.write(CONFIG, defaults);
        // After the start the file names every setting, so reloading it resets all of them.
        CoolRainConfig.load();
    }

    // The sound ids without namespace, less the random bell.
    private static String ids(List<String> sounds) {
        // The pattern removes everything up to the last colon and everything from the first space,
        // so "minecraft:weather.rain at 1.0 69.0 0.0 volume 0.2 pitch 1.0" becomes "weather.rain".
        return sounds.stream().map(line -> line.replaceAll(".*:| .*", "")).filter(id -> !id.equals("block.bell.use")).collect(Collectors.joining(" "));
    }

    @Test
    public void startRegistersSoundsAndWritesSettings() throws Exception {
        assertEquals(CoolRainSounds.WIND_SOUNDS.method_14833(), class_2378.field_11156.method_10221(CoolRainSounds.WIND_SOUNDS));
        String settings = Files.readString(CONFIG);
        for (Field field : CoolRainConfig.class.getFields()) {
            // Every public field that is not final must appear as name= in the written file, which
            // shows load picks up a new setting field with no other change.
            assertTrue(field.getName(), Modifier.isFinal(field.getModifiers()) || settings.contains(field.getName() + "="));
        }
    }

    @Test
    public void rainUnderOpenSky() throws Exception {
        assertEquals("rain.metal rain.fabric rain.glass rain.foliage rain.water rain.glass rain.amethyst weather.rain rain.noteblock rain.metal rain.lava weather.rain weather.rain",
                ids(tick(false, 70, "iron_block", "white_wool", "glass", "oak_leaves", "water", "amethyst_block", "note_block", "bell", "lava", "stone")));
    }

    @Test
    public void rainOnARoof() throws Exception {
        // The chained assignment sets both frequencies to 1, and resetSettings restores 200
        // afterwards.
        CoolRainConfig.thunderstormWindsFrequency = CoolRainConfig.additionalThunderFrequency = 1;
        // With "roof", the iron block sits at x 1 and the leaves at x 2, both at y 72, above the
        // camera at y 70.
        List<String> sounds = tick(true, 70, "roof", "iron_block", "oak_leaves");
        assertEquals("rain.metal weather.rain.above", ids(sounds));
        assertEquals("minecraft:weather.rain.above at 2.0 72.0 0.0 volume 0.1 pitch 0.75", sounds.get(1));
    }

    @Test
    public void stormSounds() throws Exception {
        CoolRainConfig.thunderstormWindsFrequency = CoolRainConfig.additionalThunderFrequency = 1;
        // Each of the next two asserts changes one input from this one: no thunder, then a camera
        // at y 64.
        assertEquals("weather.rain wind thunder.rolling", ids(tick(true, 70, "stone")));
        assertEquals("weather.rain", ids(tick(false, 70, "stone")));
        assertEquals("weather.rain", ids(tick(true, 64, "stone")));
    }

    @Test
    public void settingsFile() throws Exception {
        // The file is replaced, so every setting it does not name keeps its default after load.
        Files.writeString(CONFIG, "glassSounds=false\nglassBlocksVolume=0.9\nfabricBlocksVolume=loud");
        CoolRainConfig.load();
        List<String> sounds = tick(false, 70, "glass", "amethyst_block", "white_wool");
        // Amethyst's glass layer follows crystalSounds, not glassSounds.
        assertEquals("weather.rain rain.glass rain.amethyst rain.fabric", ids(sounds));
        // Index 1 is amethyst's rain.glass, which uses the glass volume of 0.9; the trailing space
        // keeps a value such as 0.95 from matching.
        assertTrue(sounds.get(1).contains("volume 0.9 "));
        // Index 3 is wool's rain.fabric, still at 0.2 because "loud" failed to parse.
        assertTrue(sounds.get(3).contains("volume 0.2 "));
    }
}
