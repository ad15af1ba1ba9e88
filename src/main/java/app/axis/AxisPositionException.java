package app.axis;

/**
 * Thrown when an {@code AxisPosition} subtype is not recognized.
 */
public final class AxisPositionException extends IllegalArgumentException {

  /**
   * The message carries the full class name, so the unmatched subtype can be identified from the
   * log.
   */
  public AxisPositionException(Class<?> positionType) {
    super("Got unknown AxisPosition class " + positionType.getName());
  }

  public AxisPositionException(String message) {
    super(message);
  }
}
