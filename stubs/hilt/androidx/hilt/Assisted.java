// Stands in for androidx.hilt.Assisted (androidx.hilt:hilt-common), which no registry here serves.
package androidx.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the constructor parameter of a {@code @ViewModelInject} view model that is supplied at
 * creation time (the SavedStateHandle) rather than by Dagger.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.CLASS)
public @interface Assisted {
}
