/*
 * Parses a line-based text model into BOBJData and flattens each mesh into per-corner arrays. read
 * goes through the lines once, keeping the latest armature, mesh, action, group and channel as the
 * target of the lines after them. So a "bone" line needs an earlier "arm", "f" needs an earlier
 * "o", "vw" needs an earlier "v", "ao" needs "an", "ag" needs "ao", and "kf" needs "ag". compile
 * then looks up each face corner's position, uv, normal and up to four bone weights and copies
 * them into flat arrays indexed by corner.
 */
package braridor.skin_n_bones;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

/**
 * Reads the text model file (armatures, skinned meshes and actions) and compiles its meshes into
 * flat per-corner arrays for rendering.
 */
public class BobjCompiler
{
    /**
     * Everything a model file holds
     */
    public static class BOBJData
    {
        public List<float[]> vertices = new ArrayList<float[]>();
        /**
         * weightBones and weights run parallel to vertices, one entry per vertex; each starts as
         * an empty array until a "vw" line fills it.
         */
        public List<String[]> weightBones = new ArrayList<String[]>();
        public List<float[]> weights = new ArrayList<float[]>();
        public List<float[]> textures = new ArrayList<float[]>();
        public List<float[]> normals = new ArrayList<float[]>();
        public Map<String, Armature> armatures = new LinkedHashMap<String, Armature>();
        public Map<String, Mesh> meshes = new LinkedHashMap<String, Mesh>();
        /**
         * Keyed by action name; as a HashMap it does not keep file order, unlike the maps above.
         */
        public Map<String, BoneTree> boneTrees = new HashMap<String, BoneTree>();
    }

    /**
     * A mesh: its armature and its triangles, three corners of (vertex, uv, normal) indices each
     */
    public static class Mesh
    {
        public String armature;
        /**
         * Indices are zero-based, already converted from the file's one-based values.
         */
        public List<int[]> corners = new ArrayList<int[]>();

        public Mesh(String armature)
        {
            this.armature = armature;
        }
    }

    /**
     * A mesh flattened per corner: positions, normals, uvs, and four bone indices (-1 for none)
     * and weights each
     */
    public static class CompiledData
    {
        public float[] posData;
        public float[] normData;
        public float[] texData;
        /**
         * Four slots per corner, parallel to boneWeightData.
         */
        public int[] boneIndexData;
        public float[] boneWeightData;
        public Armature armature;
    }

    public static BOBJData read(InputStream stream) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        BOBJData data = new BOBJData();
        Armature armature = null;
        Mesh mesh = null;
        BoneTree action = null;
        AnimationGroup group = null;
        BoneChannel channel = null;
        String line;

        while ((line = reader.readLine()) != null)
        {
            // Blank lines and lines whose first word matches no case fall through the switch and
            // are ignored.
            String[] args = line.trim().split("\\s+");

            switch (args[0])
            {
                case "arm":
                    data.armatures.put(args[1], armature = new Armature(args[1]));
                    break;
                case "bone":
                    float[] m = new float[16];

                    for (int i = 0; i < 16; i++)
                    {
                        // A bone line reads "bone name parent length" followed by 16 floats; the
                        // floats fill the matrix row by row.
                        m[i] = Float.parseFloat(args[4 + i]);
                    }

                    // A parent of "-" becomes the empty string, which Bone.isRoot treats as a
                    // root. The index is the current bone count, so bones are numbered from 0 in
                    // file order.
                    armature.addBone(new Bone(args[1], args[2].equals("-") ? "" : args[2], armature.bones.size(), Float.parseFloat(args[3]), new Matrix4f(m)));
                    break;
                case "o":
                    // The line reads "o name armature"; the mesh stores the armature's name, which
                    // compile resolves later.
                    data.meshes.put(args[1], mesh = new Mesh(args[2]));
                    break;
                case "v":
                    data.vertices.add(floats(args, 3));
                    // Placeholders keep the weight lists the same length as the vertex list, so
                    // vertex indices line up.
                    data.weightBones.add(new String[0]);
                    data.weights.add(new float[0]);
                    break;
                case "vt":
                    data.textures.add(floats(args, 2));
                    break;
                case "vn":
                    data.normals.add(floats(args, 3));
                    break;
                case "vw":
                    // Name/weight pairs after the keyword, capped at four. For example, "vw a 0.5
                    // b 0.5" has 5 words, giving 2 pairs; a dangling odd word is ignored.
                    int count = Math.min(4, (args.length - 1) / 2);
                    String[] bones = new String[count];
                    float[] weights = new float[count];

                    for (int i = 0; i < count; i++)
                    {
                        bones[i] = args[1 + i * 2];
                        weights[i] = Float.parseFloat(args[2 + i * 2]);
                    }

                    // Replaces the placeholder of the most recent vertex.
                    data.weightBones.set(data.weightBones.size() - 1, bones);
                    data.weights.set(data.weights.size() - 1, weights);
                    break;
                case "f":
                    for (int i = 1; i <= 3; i++)
                    {
                        String[] corner = args[i].split("/");

                        // Each corner reads "v/vt/vn" in one-based form. Only the first three
                        // corners are read, so every face is taken as a triangle.
                        mesh.corners.add(new int[] {Integer.parseInt(corner[0]) - 1, Integer.parseInt(corner[1]) - 1, Integer.parseInt(corner[2]) - 1});
                    }
                    break;
                case "an":
                    data.boneTrees.put(args[1], action = new BoneTree(args[1]));
                    break;
                case "ao":
                    action.children.put(args[1], group = new AnimationGroup(args[1]));
                    break;
                case "ag":
                    group.channels.add(channel = new BoneChannel(args[1], Integer.parseInt(args[2])));
                    break;
                case "kf":
                    // Keyframe.parse receives the whole line, keyword included.
                    channel.keyframes.add(Keyframe.parse(args));
                    break;
            }
        }

        return data;
    }

    /**
     * Parses the count floats that follow the keyword.
     */
    private static float[] floats(String[] args, int count)
    {
        float[] values = new float[count];

        for (int i = 0; i < count; i++)
        {
            values[i] = Float.parseFloat(args[1 + i]);
        }

        return values;
    }

    /**
     * Compiles every mesh, in file order, keyed by mesh name
     */
    public static Map<String, CompiledData> compile(BOBJData data)
    {
        Map<String, CompiledData> compiled = new LinkedHashMap<String, CompiledData>();

        for (Map.Entry<String, Mesh> entry : data.meshes.entrySet())
        {
            Mesh mesh = entry.getValue();
            CompiledData out = new CompiledData();
            int size = mesh.corners.size();

            // Looked up by the name given on the mesh's "o" line.
            out.armature = data.armatures.get(mesh.armature);
            out.posData = new float[size * 3];
            out.normData = new float[size * 3];
            out.texData = new float[size * 2];
            out.boneIndexData = new int[size * 4];
            out.boneWeightData = new float[size * 4];

            for (int i = 0; i < size; i++)
            {
                int[] corner = mesh.corners.get(i);
                String[] bones = data.weightBones.get(corner[0]);

                // The vertex index also selects that vertex's weight lists.
                System.arraycopy(data.vertices.get(corner[0]), 0, out.posData, i * 3, 3);
                System.arraycopy(data.textures.get(corner[1]), 0, out.texData, i * 2, 2);
                System.arraycopy(data.normals.get(corner[2]), 0, out.normData, i * 3, 3);

                for (int j = 0; j < 4; j++)
                {
                    // Slots past the vertex's weights, or naming an unknown bone, get index -1 and
                    // weight 0. For example, weights (a 0.7, b 0.3) give indices [ia, ib, -1, -1]
                    // and weights [0.7, 0.3, 0, 0].
                    Bone bone = j < bones.length ? out.armature.bonesByName.get(bones[j]) : null;

                    out.boneIndexData[i * 4 + j] = bone == null ? -1 : bone.index;
                    out.boneWeightData[i * 4 + j] = bone == null ? 0 : data.weights.get(corner[0])[j];
                }
            }

            compiled.put(entry.getKey(), out);
        }

        return compiled;
    }
}
