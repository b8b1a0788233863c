package NORDEREX.Forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Finds components in a window and answers the modal dialogs that a test's own call opens. */
public class SwingHelper {

    /** Every component of type under root, depth first in the order they were added. */
    public static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }

    public static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    /** Runs answer on the event thread once a showing window passes test. */
    public static void whenShown(Predicate<Window> test, Consumer<Window> answer) {
        new Thread(() -> {
            for (int i = 0; i < 500; i++) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && test.test(w)) {
                        SwingUtilities.invokeLater(() -> answer.accept(w));
                        return;
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }

}
