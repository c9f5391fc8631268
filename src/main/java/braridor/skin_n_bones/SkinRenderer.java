/*
 * Renders an AnimatedMorph's skin on the client: after SkinBase's rendering it draws each body
 * part at the bone its limb names, then renders the armature. applyPose decides how the morph's
 * stored limb pose, interpolated while its animation plays, reaches the armature's bones. The pose
 * is layered on top of SkinBase's pose when the morph is animated, or written over the bones
 * otherwise. With no stored pose, SkinBase's applyPose is used unchanged.
 */
package braridor.skin_n_bones;

import java.util.Map;

import braridor.metamorph.bodypart.BodyPart;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class SkinRenderer extends SkinBase
{
    public AnimatedMorph skin;

    public SkinRenderer(String id, NBTTagCompound tag, AnimatedMorph skin)
    {
        super(id, tag);
        this.skin = skin;
    }

    @Override
    public void render(EntityLivingBase entity, BobjGroupRenderer renderer, float swing, float ticks)
    {
        // Base rendering runs first, so body parts and the armature are drawn after it.
        super.render(entity, renderer, swing, ticks);
        this.renderBodyParts(entity, renderer, swing, ticks);
    }

    /**
     * Render body parts
     */
    protected void renderBodyParts(EntityLivingBase entity, BobjGroupRenderer renderer, float swing, float ticks)
    {
        // Parts whose limb names no bone are skipped. The push and pop around each part keep
        // applyBone's transform from reaching the next part or renderArmature.
        Armature armature = renderer.armature;

        for (BodyPart part : this.skin.parts.parts)
        {
            Bone bone = armature.bonesByName.get(part.limb);

            if (bone != null)
            {
                GL11.glPushMatrix();
                this.applyBone(bone);

                part.render(entity, ticks);
                GL11.glPopMatrix();
            }
        }

        this.renderArmature(entity, armature, swing, ticks);
    }

    @Override
    protected void applyPose(EntityLivingBase entity, Armature armature, float swing, float ticks)
    {
        if (this.skin.pose == null)
        {
            super.applyPose(entity, armature, swing, ticks);
        }
        else
        {
            LimbMap map = this.skin.pose;

            // While the animation plays, the stored pose is swapped for a map interpolated at the
            // current ticks.
            if (this.skin.animation.isPlaying())
            {
                map = this.skin.animation.interpolate(map, ticks);
            }

            if (this.skin.animated)
            {
                // Animated mode starts from SkinBase's pose and then offsets it: translation and
                // rotation are added and scale is multiplied. For example, rotateX 10 plus 5 gives
                // 15, and scaleX 2 times 1.5 gives 3.
                super.applyPose(entity, armature, swing, ticks);

                for (Map.Entry<String, BonePose> entry : map.limbs.entrySet())
                {
                    Bone bone = armature.bonesByName.get(entry.getKey());
                    BonePose pose = entry.getValue();

                    // Limbs that name no bone of this armature are skipped.
                    if (bone == null)
                    {
                        continue;
                    }

                    bone.translateX += pose.translateX;
                    bone.translateY += pose.translateY;
                    bone.translateZ += pose.translateZ;

                    bone.scaleX *= pose.scaleX;
                    bone.scaleY *= pose.scaleY;
                    bone.scaleZ *= pose.scaleZ;

                    bone.rotateX += pose.rotateX;
                    bone.rotateY += pose.rotateY;
                    bone.rotateZ += pose.rotateZ;
                }
            }
            else
            {
                // Without animation the stored pose replaces bone values outright and SkinBase's
                // pose is not applied, so with rotateX 5 the bone ends at 5 whatever it held.
                // Bones absent from the map are left as they were.
                for (Map.Entry<String, BonePose> entry : map.limbs.entrySet())
                {
                    Bone bone = armature.bonesByName.get(entry.getKey());
                    BonePose pose = entry.getValue();

                    // Limbs that name no bone of this armature are skipped.
                    if (bone == null)
                    {
                        continue;
                    }

                    bone.translateX = pose.translateX;
                    bone.translateY = pose.translateY;
                    bone.translateZ = pose.translateZ;

                    bone.scaleX = pose.scaleX;
                    bone.scaleY = pose.scaleY;
                    bone.scaleZ = pose.scaleZ;

                    bone.rotateX = pose.rotateX;
                    bone.rotateY = pose.rotateY;
                    bone.rotateZ = pose.rotateZ;
                }
            }
        }
    }
}
