package javaapplication1;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper shared by the tests: answers the next modal JOptionPane that shows, and reads private
 * fields of the forms.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Waits up to 10 seconds for a JOptionPane dialog to show, answers it with the given value (an
     * Integer such as JOptionPane.YES_OPTION for a confirm dialog) and returns its message text.
     */
    public static String answerNext(Object answer) throws Exception {
        JOptionPane pane = showing(JOptionPane.class);
        SwingUtilities.invokeAndWait(() -> pane.setValue(answer));
        return String.valueOf(pane.getMessage());
    }

    /** Waits up to 10 seconds for a showing dialog that holds a component of the type; returns it. */
    public static <T> T showing(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                T found = w instanceof JDialog && w.isShowing() ? find(w, type) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog showed");
    }

    /** Closes the next JOptionPane dialog as its OK button would and returns its message text. */
    public static String closeNext() throws Exception {
        return answerNext(JOptionPane.OK_OPTION);
    }

    /** The first component of the given type in c's tree, or null. */
    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T p = find(k, type);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Reads a field, private or not, declared by the object's class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
