/*
 * Tests what ETA.main sets up: the main window's menus, panes and titles, and the three status
 * tabs with their files. It checks that System.out, ETA.err and ETA.log reach tabs 0, 1 and 2 and
 * their files. It also checks the red marking of an unseen tab and that both exit paths end the
 * program with status 0. Exits are caught by installing a SecurityManager for the length of the
 * test.
 */
package edu.sellania.cpe205.fetter;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.border.TitledBorder;

import org.junit.Test;

/** Starting, the status tabs and exiting. */
public class StartAndStatusTest extends EtaTestCase {

    @Test
    public void startOpensTheMainWindow() {
        assertTrue(view.isVisible());
        assertTrue(view.getTitle().startsWith("Empirical Test Application"));
        assertEquals("File", view.menuBar.getMenu(0).getText());
        assertEquals("Test", view.menuBar.getMenu(1).getText());
        assertEquals("Help", view.menuBar.getMenu(2).getText());
        assertEquals("Returned Objects", view.objectPool.getTitleAt(0));
        assertEquals("Test Data Items", view.objectPool.getTitleAt(1));
        assertEquals("Methods", ((TitledBorder) view.methodClassLevel.getBorder()).getTitle());
        assertEquals("Fields", ((TitledBorder) view.fieldClassLevel.getBorder()).getTitle());
        assertEquals("Output", view.statusTabbedPane.getTitleAt(0));
        assertEquals("Messages", view.statusTabbedPane.getTitleAt(1));
        assertEquals("Session Log", view.statusTabbedPane.getTitleAt(2));
        // Starting creates the three status files in the working directory.
        assertTrue(new File("output.txt").exists());
        assertTrue(new File("messages.txt").exists());
        assertTrue(new File("sessionlog.txt").exists());
    }

    @Test
    public void statusStreamsReachTheirTabsAndFiles() throws Exception {
        // Each stream goes to its own tab and file: System.out to Output and output.txt, ETA.err
        // to Messages and messages.txt, ETA.log to Session Log and sessionlog.txt.
        System.out.println("printed by tested code");
        ETA.err.println("an ETA message");
        ETA.log.println("[00:00] a log line");

        assertTrue(statusText(0).contains("printed by tested code"));
        assertTrue(statusText(1).contains("an ETA message"));
        assertTrue(statusText(2).contains("a log line"));
        assertTrue(new String(Files.readAllBytes(new File("output.txt").toPath()))
                   .contains("printed by tested code"));
        assertTrue(new String(Files.readAllBytes(new File("messages.txt").toPath()))
                   .contains("an ETA message"));
        assertTrue(new String(Files.readAllBytes(new File("sessionlog.txt").toPath()))
                   .contains("a log line"));
    }

    @Test
    public void hiddenStatusTabTurnsRedUntilClicked() {
        view.statusTabbedPane.setSelectedIndex(0);
        Color original = view.statusTabbedPane.getBackgroundAt(0);
        System.out.println("seen at once");
        // Text for the selected tab does not mark it.
        assertNotSame(Color.red, view.statusTabbedPane.getBackgroundAt(0));

        ETA.log.println("[00:00] not in view");
        // Text for a tab that is not selected turns its background red.
        assertSame(Color.red, view.statusTabbedPane.getBackgroundAt(2));

        view.statusTabbedPane.setSelectedIndex(2);
        // Selecting the tab and then dispatching a click on the pane brings back the original
        // background.
        view.statusTabbedPane.dispatchEvent(new MouseEvent(view.statusTabbedPane,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        assertEquals(original, view.statusTabbedPane.getBackgroundAt(2));
        // Output is selected again so that later tests start from it.
        view.statusTabbedPane.setSelectedIndex(0);
    }

    @Test
    public void exitMenuAndClosingTheWindowEndTheProgram() {
        SecurityManager old = System.getSecurityManager();
        // checkExit turns System.exit into an exception that carries the status, so the test JVM
        // keeps running. The empty checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            public void checkPermission(Permission perm) {
            }
        });
        try {
            try {
                view.exitAction.actionPerformed(null);
                fail("File > Exit did not exit");
            } catch (SecurityException expected) {
                assertEquals("exit 0", expected.getMessage());
            }
            try {
                view.dispatchEvent(new WindowEvent(view, WindowEvent.WINDOW_CLOSING));
                fail("closing the main window did not exit");
            } catch (SecurityException expected) {
                assertEquals("exit 0", expected.getMessage());
            }
        } finally {
            // The previous manager is restored even when an assertion fails.
            System.setSecurityManager(old);
        }
    }
}
