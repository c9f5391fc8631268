/*
 * Returns four fixed name strings in a newly allocated array per call.
 */
package braridor.skin_n_bones.asm;

public class ModModels
{
    public static String[] getDisabledModels()
    {
        return new String[] { "macha", "r1skeith", "fred", "phyllo" };
    }

}
