package braridor.skin_n_bones;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps the List<AnimationSelector> element type for Gson, which erasure would otherwise
 * lose.
 */
class SelectorListType extends TypeToken<List<AnimationSelector>> {
}
