package braridor.skin_n_bones;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderBrightness;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Renders an animation's actor on an entity with the model's config, the user's settings read
 * over it, and an AnimationHandler that plays the entity's state animations.
 */
@SideOnly(Side.CLIENT)
public class SkinBase
{
    private static final FloatBuffer MATRIX = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();

    public String id;
    public BobjActor actor;
    public ModelConfig settings;
    public RenderHook hook;

    public SkinBase(String id, NBTTagCompound tag)
    {
        this.id = id;
        this.readConfig(tag);
        this.hook = new AnimationHandler(this);
    }

    /**
     * Takes the actor and a copy of the model's config, with the user's NBT (may be null) read
     * over it
     */
    public void readConfig(NBTTagCompound tag)
    {
        this.actor = AnimationManager.INSTANCE.getAnimation(this.id);
        this.settings = new ModelConfig();
        this.settings.copyFrom(AnimationManager.INSTANCE.getConfig(this.id).config);

        if (tag != null)
        {
            this.settings.readNBT(tag);
        }
    }

    public void render(EntityLivingBase entity, double x, double y, double z, float yaw, float partialTicks)
    {
        float swing = entity.field_184619_aG - entity.field_70721_aZ * (1 - partialTicks);

        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glRotatef(-yaw, 0, 1, 0);
        GL11.glScalef(this.settings.scaleX, this.settings.scaleX, this.settings.scaleX);
        RenderBrightness.set(entity, partialTicks);

        for (BobjGroupRenderer renderer : this.actor.parts)
        {
            this.render(entity, renderer, swing, partialTicks);
        }

        RenderBrightness.unset();
        GL11.glPopMatrix();
    }

    /**
     * Poses the part's armature for the entity and draws the part with its mesh entry
     */
    public void render(EntityLivingBase entity, BobjGroupRenderer renderer, float swing, float ticks)
    {
        this.applyPose(entity, renderer.armature, swing, ticks);
        renderer.armature.updateMatrices();
        renderer.render(this.actor.client, this.settings.groups.get(renderer.name));
    }

    /**
     * Bones to rest, the head bone turned by the entity's look, then the hook's animation
     */
    protected void applyPose(EntityLivingBase entity, Armature armature, float swing, float ticks)
    {
        for (Bone bone : armature.bones)
        {
            bone.reset();
        }

        Bone head = armature.bonesByName.get(this.settings.pivotBone);

        if (head != null)
        {
            float body = entity.field_70760_ar + (entity.field_70761_aq - entity.field_70760_ar) * ticks;
            float yaw = entity.field_70758_at + (entity.field_70759_as - entity.field_70758_at) * ticks;
            float pitch = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * ticks;

            head.rotateY = (float) Math.toRadians(body - yaw);
            head.rotateX = (float) Math.toRadians(-pitch);
        }

        this.hook.setupArmature(armature, ticks);
    }

    /**
     * Multiplies the GL matrix by the bone's posed matrix
     */
    protected void applyBone(Bone bone)
    {
        MATRIX.clear();

        for (int i = 0; i < 4; i++)
        {
            MATRIX.put(bone.matrix.getElement(0, i)).put(bone.matrix.getElement(1, i)).put(bone.matrix.getElement(2, i)).put(bone.matrix.getElement(3, i));
        }

        MATRIX.flip();
        GL11.glMultMatrix(MATRIX);
    }

    /**
     * Held items on the hand bones: the off hand's item on the bones of settings.bones, the main
     * hand's on those of settings.boneOverrides
     */
    protected void renderArmature(EntityLivingBase entity, Armature armature, float swing, float ticks)
    {
        if (this.settings.visible)
        {
            this.renderItem(entity, armature, this.settings.bones, entity.func_184592_cb(), ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND);
            this.renderItem(entity, armature, this.settings.boneOverrides, entity.func_184614_ca(), ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND);
        }
    }

    private void renderItem(EntityLivingBase entity, Armature armature, Map<String, BonePose> bones, ItemStack stack, ItemCameraTransforms.TransformType type)
    {
        if (stack.func_190926_b())
        {
            return;
        }

        for (Map.Entry<String, BonePose> entry : bones.entrySet())
        {
            Bone bone = armature.bonesByName.get(entry.getKey());
            BonePose pose = entry.getValue();

            if (bone != null)
            {
                GL11.glPushMatrix();
                this.applyBone(bone);
                GL11.glTranslatef(pose.translateX, pose.translateY, pose.translateZ);
                GL11.glRotatef((float) Math.toDegrees(pose.rotateZ), 0, 0, 1);
                GL11.glRotatef((float) Math.toDegrees(pose.rotateY), 0, 1, 0);
                GL11.glRotatef((float) Math.toDegrees(pose.rotateX), 1, 0, 0);
                GL11.glScalef(pose.scaleX * this.settings.scaleZ, pose.scaleY * this.settings.scaleZ, pose.scaleZ * this.settings.scaleZ);
                Minecraft.func_71410_x().func_175597_ag().func_178099_a(entity, stack, type);
                GL11.glPopMatrix();
            }
        }
    }
}
