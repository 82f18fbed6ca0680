package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the validation library's meta-annotation naming an annotation's validator class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidatedBy {
    Class<? extends AnnotationValidator> value();
}
