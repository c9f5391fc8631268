/*
 * Method-only marker annotation, kept in class files but not readable through reflection at
 * runtime.
 */
package braridor.skin_n_bones;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodMarker
{}
