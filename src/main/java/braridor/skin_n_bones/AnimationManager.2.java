package braridor.skin_n_bones;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-only singleton that caches animations and animator configs by name; use INSTANCE, since
 * the constructor is private.
 */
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
        public long time;

        public AnimationEntry(BobjActor animation, File file, long time)
        {
            this.animation = animation;
            this.file = file;
            this.time = time;
        }

        /**
         * Swaps the data on the existing actor instead of replacing it, so anything already
         * holding this BobjActor sees the new data.
         */
        public void update(BOBJLoader.BOBJData data, long time)
        {
            this.animation.setData(data);
            this.time = time;
        }
    }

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

    private AnimationManager()
    {
        /* Default hand poses */
        this.defaultConfig.config.boneOverrides.put("right_hand", new BonePose("right_hand"));
        this.defaultConfig.config.bones.put("left_hand", new BonePose("left_hand"));

        /* Registering the deserializer stuff */
        GsonBuilder builder = new GsonBuilder();

        // Each adapter also applies to nested fields of its type, so every BonePose inside a
        // parsed config goes through HandPoseDeserializer.
        builder.registerTypeAdapter(ActionEntry.class, new MorphActionsDeserializer());
        builder.registerTypeAdapter(ModelConfig.class, new PoseDeserializer());
        builder.registerTypeAdapter(BoneSettingsMap.class, new PoseMapDeserializer());
        builder.registerTypeAdapter(BonePose.class, new HandPoseDeserializer());
        builder.registerTypeAdapter(BoneSettings.class, new BoneSettingsDeserializer());

        this.gson = builder.create();
    }

    public BobjActor getAnimation(String name)
    {
        AnimationEntry entry = this.animations.get(name);

        // An unknown name gives null, unlike getConfig.
        return entry == null ? null : entry.animation;
    }

    public ModelConfig.AnimatorConfigEntry getConfig(String name)
    {
        ModelConfig.AnimatorConfigEntry entry = this.configs.get(name);

        // An unknown name falls back to the shared defaultConfig and never gives null, so changes
        // to the returned entry reach every caller that got the fallback.
        return entry == null ? this.defaultConfig : entry;
    }
}
