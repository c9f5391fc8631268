package braridor.skin_n_bones;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class AnimationManager
{
    public static final List<Animation2> animations = new ArrayList<Animation2>();

    public Gson gson;

    /**
     * Animation2 is written through ExtraDataSerializer, and output is pretty-printed.
     */
    public AnimationManager()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Animation2.class, new ExtraDataSerializer());
        builder.setPrettyPrinting();
        this.gson = builder.create();
    }

    public static void printDebug(String msg)
    {
    	
    }
    
    /**
     * One folder per part under the actor's name; mkdirs also makes missing parents, and an
     * existing folder is left as is.
     */
    private void createTextureFolders(BobjActor actor) {
    	for(BobjGroupRenderer b : actor.parts) {
    		new File(ClientConfig.resourcePack.directory, actor.name + "/textures/" + b.name).mkdirs();
    	}
    }
    
    /**
     * Entries are dropped through the iterator, since removing from the map while looping over it
     * would throw ConcurrentModificationException. Each matching texture is released before its
     * entry goes.
     */
    public void clearModelTextures() {
    	Map<ResourceLocation, ITextureObject> textureMap = TextureMapAccessor.getTextureMap(Minecraft.func_71410_x().field_71446_o);
    	
    	Iterator<Map.Entry<ResourceLocation, ITextureObject>> it = textureMap.entrySet().iterator();
    	
    	while(it.hasNext()) {
    		Map.Entry<ResourceLocation, ITextureObject> entry = it.next();
    		ResourceLocation key = entry.getKey();
    		
    		if(AnimationResourcePack.domains.contains(key.func_110624_b())) {
    			TextureUtil.func_147942_a(entry.getValue().func_110552_b());
    			it.remove();
    		}
    	}
    }
       
    
    /**
     * A failed reload is logged rather than thrown, so it cannot break joining the world.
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
