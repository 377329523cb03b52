package lrbp.example;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * FML's part of a start, done on the stand-in host: builds the mod, injects the proxy of the side,
 * then runs pre-init, the registry events, (client) the model event and the stitch of the
 * "textures" atlas, and init, in FML's order.
 */
public class Fml {
    /**
     * Proxies are injected before pre-init so that the handlers run in pre-init already find them.
     * The registry events follow in the order blocks, items, sounds, recipes.
     */
    public static Object start(Class<?> modClass, Side side) throws Exception {
        // A new game: nothing is on the bus yet.
        MinecraftForge.EVENT_BUS.unregisterAll();
        String modId = modClass.getAnnotation(Mod.class).modid();
        Object mod = modClass.newInstance();
        // Only public fields are seen. The target is null, so a proxy field must be static or the
        // set throws.
        for (Field field : modClass.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null)
                field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }
        call(mod, modId, new FMLPreInitializationEvent(modId));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(IRecipe.class, ForgeRegistries.RECIPES));
        // Only a client gets the model event and the atlas stitch. A server start leaves the atlas
        // without sprites.
        if (side == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(new TextureMap("textures")));
        }
        call(mod, modId, new FMLInitializationEvent());
        return mod;
    }

    public static void serverStopped(Object mod) throws Exception {
        call(mod, mod.getClass().getAnnotation(Mod.class).modid(), new FMLServerStoppedEvent());
    }

    /** Runs the mod's lifecycle handler that takes the event, with the mod as the running one. */
    private static void call(Object mod, String modId, Object event) throws Exception {
        // The mod counts as the running one for the handler only. The finally clears it even when
        // the handler throws.
        Loader.activeModId = modId;
        try {
            for (Method method : mod.getClass().getMethods()) {
                // A handler runs only when its first parameter is exactly the event's class, not a
                // supertype.
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                    method.invoke(mod, event);
            }
        } catch (InvocationTargetException e) {
            // The handler's own exception is rethrown so callers see it. A cause that is not an
            // Exception stays wrapped.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        } finally {
            Loader.activeModId = null;
        }
    }
}
