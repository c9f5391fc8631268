/*
 * Keeps the client's cache of animated models and their JSON configs, keyed by the folder name
 * under ClientConfig.resourcePack.directory. reloadAnimations rescans that directory: it first
 * drops the textures whose domain is in AnimationResourcePack.domains, re-reads a model.bobj or
 * config.json only when its last-modified time differs from the cached one, creates texture
 * folders for each model part, and finally calls SelectorManager.load. The reload also runs when
 * the client connects to a server, with failures printed rather than thrown. Lookups go through
 * getAnimation and getConfig, and the latter falls back to a shared default config.
 */
package braridor.skin_n_bones;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class AnimationManager
{
    /**
     * Animation entry
     *
     * This bad boy holds everything related to the animation
     */
    @SideOnly(Side.CLIENT)
    public static class AnimationEntry
    {
        public BobjActor animation;
        public File file;
        /**
         * Last-modified time of file when its data was last loaded; reloadAnimations re-reads the
         * file only when this differs from the file's current time.
         */
        public long time;

        public AnimationEntry(BobjActor animation, File file, long time)
        {
            this.animation = animation;
            this.file = file;
            this.time = time;
        }

        /**
         * Swaps the data into the existing BobjActor instead of building a new one, so actors
         * returned earlier by getAnimation stay the cached instance.
         */
        public void update(BobjCompiler.BOBJData data, long time)
        {
            this.animation.setData(data);
            this.time = time;
        }
    }

    /**
     * The only instance, because the constructor is private.
     */
    public static final AnimationManager INSTANCE = new AnimationManager();

    /**
     * Cached animations
     */
    public Map<String, AnimationEntry> animations = new HashMap<String, AnimationEntry>();

    /**
     * Configs
     */
    public Map<String, ModelConfig.AnimatorConfigEntry> configs = new HashMap<String, ModelConfig.AnimatorConfigEntry>();

    /**
     * Default config
     */
    public ModelConfig.AnimatorConfigEntry defaultConfig = new ModelConfig.AnimatorConfigEntry(new ModelConfig(), 0L);


    /**
     * Gson instance with the deserializers registered below
     */
    public Gson gson;

    /**
     * Seeds the default config with two hand poses and builds the Gson instance once, so every
     * config read in reloadAnimations uses the same adapters.
     */
    private AnimationManager()
    {
        /* Default hand poses */
        this.defaultConfig.config.boneOverrides.put("right_hand", new BonePose("right_hand"));
        this.defaultConfig.config.bones.put("left_hand", new BonePose("left_hand"));

        /* Registering the deserializer stuff */
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(ActionEntry.class, new ActionEntryAdapter());
        builder.registerTypeAdapter(ModelConfig.class, new PoseDeserializer());
        builder.registerTypeAdapter(BoneSettingsMap.class, new PoseMapDeserializer());
        builder.registerTypeAdapter(BonePose.class, new HandPoseDeserializer());
        builder.registerTypeAdapter(BoneSettings.class, new BoneSettingsDeserializer());
        // AnimationSelector is written through ExtraDataSerializer, and output is pretty-printed.
        builder.registerTypeAdapter(AnimationSelector.class, new ExtraDataSerializer());
        builder.setPrettyPrinting();

        this.gson = builder.create();
    }

    public BobjActor getAnimation(String name)
    {
        AnimationEntry entry = this.animations.get(name);

        return entry == null ? null : entry.animation;
    }

    /**
     * Returns the same defaultConfig object for every name without a cached config, so changing it
     * changes the result for all of them.
     */
    public ModelConfig.AnimatorConfigEntry getConfig(String name)
    {
        ModelConfig.AnimatorConfigEntry entry = this.configs.get(name);

        return entry == null ? this.defaultConfig : entry;
    }

    public static void printDebug(String msg)
    {
    	
    }
    
    private void createTextureFolders(BobjActor actor) {
    	for(BobjGroupRenderer part : actor.parts) {
    		new File(ClientConfig.resourcePack.directory, actor.name + "/textures/" + part.name).mkdirs();
    	}
    }
    
    public void clearModelTextures() {
    	// Walks the texture map returned by TextureMapAccessor and, for each key that passes the
    	// AnimationResourcePack.domains check, hands a value from the texture object to
    	// TextureUtil before dropping the entry.
    	Map<ResourceLocation, ITextureObject> textureMap = TextureMapAccessor.getTextureMap(Minecraft.func_71410_x().field_71446_o);
    	
    	Iterator<Map.Entry<ResourceLocation, ITextureObject>> it = textureMap.entrySet().iterator();
    	
    	while(it.hasNext()) {
    		Map.Entry<ResourceLocation, ITextureObject> entry = it.next();
    		ResourceLocation key = entry.getKey();
    		
    		if(AnimationResourcePack.domains.contains(key.func_110624_b())) {
    			TextureUtil.func_147942_a(entry.getValue().func_110552_b());
    			// Removing through the iterator is what allows deleting while looping; calling
    			// remove on the map here would throw ConcurrentModificationException.
    			it.remove();
    		}
    	}
    }
       
    
    /**
     * Loads every models/<name>/model.bobj (and its config.json) that is new or changed since the
     * last load, then reads the selectors.
     */
    public void reloadAnimations() throws IOException
    {
        this.clearModelTextures();

        // listFiles returns null when the directory is missing or cannot be read, so the loop
        // below then runs zero times. Plain files are skipped because no model.bobj exists beneath
        // them.
        File[] folders = ClientConfig.resourcePack.directory.listFiles();

        for (File folder : folders == null ? new File[0] : folders)
        {
            File file = new File(folder, "model.bobj");

            if (!file.isFile())
            {
                continue;
            }

            String name = folder.getName();
            AnimationEntry entry = this.animations.get(name);

            // Example: a cached time of 1000 and a file time of 1000 skip the read; a file time of
            // 1500 re-reads the file and stores 1500.
            if (entry == null || entry.time != file.lastModified())
            {
                BobjCompiler.BOBJData data;

                try (FileInputStream stream = new FileInputStream(file))
                {
                    data = BobjCompiler.read(stream);
                }

                if (entry == null)
                {
                    // The new entry starts with time 0, and the update below stores the real
                    // timestamp.
                    this.animations.put(name, entry = new AnimationEntry(new BobjActor(name, data), file, 0));
                }

                entry.update(data, file.lastModified());
            }

            File config = new File(folder, "config.json");
            ModelConfig.AnimatorConfigEntry configEntry = this.configs.get(name);

            // A deleted config.json also drops its cached entry, so getConfig falls back to
            // defaultConfig for this model.
            if (!config.isFile())
            {
                this.configs.remove(name);
            }
            else if (configEntry == null || configEntry.time != config.lastModified())
            {
                try (Reader reader = new FileReader(config))
                {
                    // An IOException or a Gson parse exception here ends the whole reload: the
                    // remaining folders and SelectorManager.load are skipped.
                    this.configs.put(name, new ModelConfig.AnimatorConfigEntry(this.gson.fromJson(reader, ModelConfig.class), config.lastModified()));
                }
            }

            // entry is never null here, because a missing entry was created above.
            this.createTextureFolders(entry.animation);
        }

        SelectorManager.load();
    }

    @SubscribeEvent
    public void onClientConnected(FMLNetworkEvent.ClientConnectedToServerEvent event)
    {
        this.reloadOnJoin();
    }

    /**
     * Catches every exception from reloadAnimations, so a bad model file only prints an error and
     * does not interrupt the connect event.
     */
    private void reloadOnJoin()
    {
    	try
    	{
    		reloadAnimations();
    	}
    	catch(Exception e)
    	{
    		System.err.println("Skin&Bones: Failed to reload animations upon joining the world!");
    		e.printStackTrace();
    	}
    }
}
