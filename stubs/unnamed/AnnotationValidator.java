package unnamed;

/** Stand-in for the validation library's validator type, which ValidatorProvider instantiates. */
public interface AnnotationValidator {
}
