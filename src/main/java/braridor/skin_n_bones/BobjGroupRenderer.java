/*
 * Draws one compiled mesh of an actor by skinning it on the CPU on every render and uploading the
 * result to a vertex buffer. render first calls skin, which blends each corner's position and
 * normal through up to four bone matrices from the armature. It then binds the texture and applies
 * the ActionEntry's GL texture parameters. Finally it interleaves position, normal and uv and
 * draws the corners as triangles. The buffer is created on the first render and kept until clear
 * deletes it; being a GL call, clear needs the GL context.
 */
package braridor.skin_n_bones;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

/**
 * Renders one mesh of an actor: skins its corners on the CPU with the armature's matrices and
 * draws them as triangles.
 */
@SideOnly(Side.CLIENT)
public class BobjGroupRenderer
{
    /* GL_TEXTURE_MAX_ANISOTROPY_EXT */
    private static final int MAX_ANISOTROPY = 0x84FE;

    public BobjActor actor;
    public String name;
    public BobjCompiler.CompiledData data;
    public Armature armature;
    public ResourceLocation texture;

    /* Skinned positions and normals of the last render */
    public float[] positions;
    public float[] normals;

    /* Interleaved position, normal and uv of each corner, handed to GL */
    private FloatBuffer vertices;
    /**
     * -1 means no GL buffer has been created yet.
     */
    private int buffer = -1;

    public BobjGroupRenderer(BobjActor actor, String name, BobjCompiler.CompiledData data)
    {
        this.actor = actor;
        this.name = name;
        this.data = data;
        this.armature = data.armature;
        this.armature.prepare();
        this.positions = new float[data.posData.length];
        this.normals = new float[data.normData.length];
        // 32 bytes per corner, i.e. 8 floats: 3 position, 3 normal and 2 uv. For example, 300
        // corners give 900 position floats and 9600 bytes.
        this.vertices = ByteBuffer.allocateDirect(this.positions.length / 3 * 32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void clear()
    {
        if (this.buffer != -1)
        {
            GL15.glDeleteBuffers(this.buffer);
            this.buffer = -1;
        }
    }

    /**
     * Moves every corner by its weighted bones; a corner without weights stays where it is.
     */
    public void skin()
    {
        Point3f position = new Point3f();
        Vector3f normal = new Vector3f();

        for (int i = 0, c = this.positions.length / 3; i < c; i++)
        {
            float total = 0;

            // Zeroed first because add accumulates into these slots.
            this.positions[i * 3] = this.positions[i * 3 + 1] = this.positions[i * 3 + 2] = 0;
            this.normals[i * 3] = this.normals[i * 3 + 1] = this.normals[i * 3 + 2] = 0;

            for (int j = 0; j < 4; j++)
            {
                int bone = this.data.boneIndexData[i * 4 + j];
                float weight = this.data.boneWeightData[i * 4 + j];

                // Skips empty slots, which compile marks with -1 and weight 0.
                if (bone < 0 || weight == 0)
                {
                    continue;
                }

                Matrix4f matrix = this.armature.matrices[bone];

                position.set(this.data.posData[i * 3], this.data.posData[i * 3 + 1], this.data.posData[i * 3 + 2]);
                normal.set(this.data.normData[i * 3], this.data.normData[i * 3 + 1], this.data.normData[i * 3 + 2]);
                matrix.transform(position);
                // vecmath applies only the rotation and scale part of the matrix to a Vector3f, so
                // the normal is not translated.
                matrix.transform(normal);
                // A weighted sum, for example 0.7 times A(p) plus 0.3 times B(p). Weights are not
                // normalised; total is used only to spot corners with no weight.
                this.add(i, position.x * weight, position.y * weight, position.z * weight, normal.x * weight, normal.y * weight, normal.z * weight);
                total += weight;
            }

            // A corner with no usable weight keeps its rest position and normal.
            if (total == 0)
            {
                System.arraycopy(this.data.posData, i * 3, this.positions, i * 3, 3);
                System.arraycopy(this.data.normData, i * 3, this.normals, i * 3, 3);
            }
        }
    }

    private void add(int i, float x, float y, float z, float nx, float ny, float nz)
    {
        this.positions[i * 3] += x;
        this.positions[i * 3 + 1] += y;
        this.positions[i * 3 + 2] += z;
        this.normals[i * 3] += nx;
        this.normals[i * 3 + 1] += ny;
        this.normals[i * 3 + 2] += nz;
    }

    /**
     * Skins the mesh and draws it with the entry's texture and texture settings, or with its own
     * texture when the entry is null or has none.
     */
    public void render(Minecraft mc, ActionEntry entry)
    {
        this.skin();

        // The entry's texture wins when set; otherwise the mesh's own texture is used.
        ResourceLocation texture = entry != null && entry.texture != null ? entry.texture : this.texture;

        mc.field_71446_o.func_110577_a(texture);

        if (entry != null)
        {
            ITextureObject object = mc.field_71446_o.func_110581_b(texture);

            // The remaining parameters are set on the currently bound texture. They stay on that
            // texture object, so a later draw of it with a null entry keeps whatever was set last.
            object.func_174936_b(entry.blur, entry.mipmap);
            // With mipmaps, GL_LINEAR becomes GL_LINEAR_MIPMAP_LINEAR and any other filter becomes
            // GL_NEAREST_MIPMAP_NEAREST. Without mipmaps the filter is used as is.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, entry.mipmap ? (entry.filter == GL11.GL_LINEAR ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_NEAREST_MIPMAP_NEAREST) : entry.filter);
            // The magnification filter cannot take mipmap modes, so the plain filter is used.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, entry.filter);

            if (entry.clamp || entry.repeat)
            {
                // Clamp takes priority when both clamp and repeat are set.
                int wrap = entry.clamp ? GL11.GL_CLAMP : GL11.GL_REPEAT;

                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
            }

            if (entry.anisotropy > 1)
            {
                GL11.glTexParameterf(GL11.GL_TEXTURE_2D, MAX_ANISOTROPY, entry.anisotropy);
            }
        }

        int count = this.positions.length / 3;

        this.vertices.clear();

        for (int i = 0; i < count; i++)
        {
            this.vertices.put(this.positions, i * 3, 3).put(this.normals, i * 3, 3).put(this.data.texData, i * 2, 2);
        }

        // flip sets the limit to the floats just written, so glBufferData uploads exactly one
        // frame's corners.
        this.vertices.flip();

        if (this.buffer == -1)
        {
            this.buffer = GL15.glGenBuffers();
        }

        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.buffer);
        // The whole mesh is re-uploaded every render, since skinning changes it each frame.
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.vertices, GL15.GL_DYNAMIC_DRAW);
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        // A stride of 32 bytes with offsets 0, 12 and 24 matches the 3 + 3 + 2 float layout filled
        // above.
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 32, 0);
        GL11.glNormalPointer(GL11.GL_FLOAT, 32, 12);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 32, 24);
        GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, count);
        // Client states are turned off again so later rendering doesn't read these arrays.
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
    }
}
