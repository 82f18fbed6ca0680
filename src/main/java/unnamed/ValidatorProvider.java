/*
 * Returns one shared validator instance for each ValidatedBy annotation. Instances are created by
 * reflection from the annotation's value class and kept in a static concurrent map, so every
 * ValidatorProvider shares one cache. The map key is the annotation, which compares by its member
 * values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ValidatorProvider {

    private static final ConcurrentHashMap<ValidatedBy, AnnotationValidator> validators =
            new ConcurrentHashMap<>();

    /**
     * Helper method to get an instance of validator type described in annotation
     *
     * @param annotation Validation annotation
     * @return Instance of AnnotationValidator
     */
    public AnnotationValidator getValidator(ValidatedBy annotation) {

        // On a cache hit the stored instance is returned without reflection.
        AnnotationValidator validator = validators.get(annotation);
        if (validator != null) {
            return validator;
        }

        Class<? extends AnnotationValidator> validatorClass = annotation.value();
        if (validatorClass == null) {
            throw new IllegalArgumentException("Can't create validator, value is null in annotation "
                    + annotation.getClass().getName());
        }
        try {
            // If two threads create instances at once, putIfAbsent keeps the first one stored;
            // construction errors, such as a missing accessible no-argument constructor, are
            // rethrown as RuntimeException.
            validators.putIfAbsent(annotation, validatorClass.newInstance());
        } catch (Exception e) {
            throw new RuntimeException("Exception received when creating AnnotationValidator class "
                    + validatorClass.getName(), e);
        }

        // Reads back from the map rather than returning the new instance, so every caller gets the
        // same stored validator.
        return validators.get(annotation);
    }
}
