/*
 * Immutable value naming one encoded field, plus the annotation instances attached to it, keyed by
 * annotation type. Instances come from of(), which carries no properties, or from the builder.
 * build() copies the builder's map into an unmodifiable one, so later addProperty calls on the
 * same builder leave descriptors already built unchanged. getProperty looks values up by
 * annotation type, and equality and hashing use both the name and the properties.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

  private final String name;

  /**
   * Keys are annotation types and values are the annotation instances; getProperty returns null
   * for a type that was never added.
   */
  private final Map properties;

  private FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  public static FieldDescriptorBuilder builder(String name) {
    return new FieldDescriptorBuilder(name);
  }

  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getProperty(Class<T> annotationType) {
    return (T) properties.get(annotationType);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    return (name.hashCode() * 31) + properties.hashCode();
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }

  /**
   * Builder to create instances of {@code FieldDescriptor}
   */
  public static final class FieldDescriptorBuilder {

    private final String name;
    /**
     * Stays null until the first addProperty, so a builder with no properties builds with the
     * shared empty map.
     */
    private Map properties = null;

    FieldDescriptorBuilder(String name) {
      this.name = name;
    }


    public FieldDescriptor build() {
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap(properties)));
    }

    /**
     * Add a property annotation to this field descriptor builder.
     *
     * @param annotation An instance of {@code Annotation} class
     * @return This builder object with given {@code Annotation}
     * @throws NullPointerException if the annotation parameter is null
     */
    public FieldDescriptorBuilder addProperty(Annotation annotation) {
      if (properties == null) {
        properties = new HashMap();
      }

      // A second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);

      return this;
    }

  }

}
