/*
 * Serves as a LiteLoader mod entry point that creates the core in init and forwards in-game ticks,
 * GUI-time renders and logins to it. Each tick it also swaps the world value reached through the
 * client for a WorldInfoProxy wrapper. Once loading completes, it registers custom renderers,
 * replaces block 52, and points the tile-entity name "MobSpawner" and its renderer at custom
 * classes through reflection. onRender has no partial tick of its own, so it reuses the value
 * onTick last stored.
 */
package unnamed;

import com.mumfrey.liteloader.InitCompleteListener;
import com.mumfrey.liteloader.LoginListener;
import com.mumfrey.liteloader.RenderListener;
import com.mumfrey.liteloader.core.LiteLoader;
import com.mumfrey.liteloader.util.ModUtilities;
import com.evterex.common.EntityRenderHook;
import com.evterex.common.PrivateFields;
import com.evterex.common.Reflection;
import com.evterex.common.RenderRenderHook;
import com.evterex.texturepackutils.core.VoxelTexturePackUtilsModCore;
import com.evterex.texturepackutils.extras.BlockMobSpawner;
import com.evterex.texturepackutils.extras.RenderDragon;
import com.evterex.texturepackutils.extras.RenderWither;
import com.evterex.texturepackutils.extras.TileEntityMobSpawner;
import com.evterex.texturepackutils.extras.TileEntityMobSpawnerRenderer;
import com.evterex.texturepackutils.extras.WorldInfoProxy;

import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.client.Minecraft;

/**
 * LiteLoader entry point for the Voxel Texture Pack Utils mod. Wires up the
 * {@link VoxelTexturePackUtilsModCore}, registers custom entity / block /
 * tile-entity renderers, and forwards LiteLoader callbacks (render, login,
 * tick) into the core.
 */
public class LiteModVoxelTexturePackUtils implements LoginListener, InitCompleteListener, RenderListener
{
    /**
     * Created only in init; every callback checks for null, so calls that arrive earlier do
     * nothing.
     */
    protected VoxelTexturePackUtilsModCore core;
    /**
     * Holds 0 until the first onTick call, then whatever value onTick last received.
     */
    protected float partialTicks;

    @Override
    public String getName()
    {
        return "VoxelTextures";
    }

    @Override
    public String getVersion()
    {
        return VoxelTexturePackUtilsModCore.version;
    }

    @Override
    public void init()
    {
        this.core = new VoxelTexturePackUtilsModCore();
    }

    @Override
    public void onTick(Minecraft minecraft, float partialTicks, boolean inGame, boolean clock)
    {
        // Stored before the null check, so onRender sees fresh values even while the core is
        // missing.
        this.partialTicks = partialTicks;
        if (this.core != null)
        {
            if (inGame)
            {
                // Only in-game ticks reach the core here; screen updates go through onRender
                // instead.
                this.core.TickInGame(partialTicks, minecraft, clock);
            }
        }
        // Wrap the current world's info in a proxy once per world
        if (minecraft.e != null)
        {
            if (minecraft.e.y != null)
            {
                // The instanceof check stops the wrapper from being wrapped again on every tick;
                // when a new unwrapped value appears, the next tick wraps it.
                if (!(minecraft.e.y instanceof WorldInfoProxy))
                {
                    minecraft.e.y = new WorldInfoProxy(minecraft.e.y);
                }
            }
        }
    }

    @Override
    public void onRenderWorld()
    {

    }

    @Override
    public void onRender()
    {
        if (this.core != null)
        {
            Minecraft minecraft = Minecraft.x();
            aul currentScreen = minecraft.r;
            // TickInGui runs only while a screen is open.
            if (currentScreen != null)
            {
                this.core.TickInGui(this.partialTicks, minecraft, currentScreen);
            }
        }
    }

    @Override
    public void onRenderGui(aul currentScreen) {

    }

    @Override
    public void onSetupCameraTransform() {

    }

    @Override
    public void onLogin(eg netHandler, dw loginPacket)
    {
        if (this.core != null)
        {
            this.core.ServerConnect((ayh)netHandler);
        }
    }

    @Override
    public void onInitCompleted(Minecraft minecraft, LiteLoader loader)
    {
        ModUtilities.addRenderer(EntityRenderHook.class, new RenderRenderHook());
        ModUtilities.addRenderer(pp.class, new RenderDragon());
        ModUtilities.addRenderer(pr.class, new RenderWither());

        // Replace the vanilla mob spawner block (id 52)
        amq.p[52] = null;
        // The slot was emptied on the line above before the new block is built with the same id.
        new BlockMobSpawner(52, 65).c(5.0F).a(amq.i).b("mobSpawner").D();

        bdw instance = bdw.a;
        try
        {
            Map specialRendererMap = (Map)Reflection.GetPrivateValue(bdw.class, instance, Reflection.GetObfuscatedFieldName("specialRendererMap", "m"));
            // put replaces any renderer already mapped for that tile-entity class.
            specialRendererMap.put(ans.class, new TileEntityMobSpawnerRenderer());

            // Re-register the "MobSpawner" tile entity name to the custom class
            Map nameToClassMap = (Map)PrivateFields.StaticFields.tileEntityNameToClassMap.Get();
            // The old entry is removed first, and the static addMapping is then invoked with a
            // null receiver to bind the name to TileEntityMobSpawner.
            nameToClassMap.remove("MobSpawner");
            Method addMapping = any.class.getDeclaredMethod(Reflection.GetObfuscatedFieldName("addMapping", "a"), Class.class, String.class);
            // Lets invoke succeed even if the declared method is not public.
            addMapping.setAccessible(true);
            addMapping.invoke(null, TileEntityMobSpawner.class, "MobSpawner");
        }
        catch (Exception ex)
        {
            // A failure is only printed; renderers and the block registered before it stay in
            // place, and later reflective steps are skipped.
            ex.printStackTrace();
        }
    }
}
