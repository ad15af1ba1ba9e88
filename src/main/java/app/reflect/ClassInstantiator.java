package app.reflect;

/** Creates an instance of a class given by name; failures are ignored. */
public class ClassInstantiator {
    /** Instance created from the class name */
    public Object object;
    /** Class name */
    public String name;
    /** Sets the class name and tries to create an instance of that class. */
    public final void setClassName(String name) {
        // The name is kept even if instantiation fails. A null name leaves object unchanged.
        this.name = name;
        if (this.name != null) {
            try {
                // try the thread's context class loader first, then Class.forName
                Class classObject = Thread.currentThread()
                .getContextClassLoader().loadClass(this.name);
                // This needs an accessible no-argument constructor, and any exception falls back
                // to Class.forName.
                object = classObject.newInstance();
            } catch(Exception ignored1) {
                // If this also fails, object keeps its earlier value.
                try {
                    Class classObject = Class.forName(this.name);
                    object = (Object) classObject
                    .newInstance();
                } catch(Exception error) {
                }
            }
        }
    }
}
