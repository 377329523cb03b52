// Stand-in for the game's sprite in a texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    public final String iconName;

    public TextureAtlasSprite(String iconName) {
        this.iconName = iconName;
    }
}
