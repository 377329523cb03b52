// Stand-in for the game's texture atlas: one sprite per name registered for the stitch.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private final String basePath;
    public final Map<String, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureMap(String basePath) {
        this.basePath = basePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return sprites.computeIfAbsent(location.toString(), TextureAtlasSprite::new);
    }
}
