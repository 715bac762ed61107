package Sudoku;

import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Config;
import org.microemu.app.Headless;

import unnamed.BoardCanvas;

/**
 * Starts the real Sudoku_2 in MicroEmulator without a window and plays it as a user does:
 * through its lists, commands and canvas keys, on the emulator's event thread.
 */
public class GamePlayer {
   /**
    * Holds the MIDlet of the previous start. It is static, so a new player waits until the bridge
    * reports a different MIDlet and never drives the old game.
    */
   private static Object last;
   public final Sudoku_2 game;

   /** Starts the game with its record stores in files, as a phone keeps them between starts; fresh empties them first. */
   public GamePlayer(String locale, boolean fresh) throws Exception {
      File[] suites = Config.getConfigPath().listFiles();
      // Each suite folder under the config path holds its record stores as files (--rms file).
      // Fresh deletes them; otherwise the previous start's stores stay.
      for(int suite = 0; fresh && suites != null && suite < suites.length; ++suite) {
         File[] stores = suites[suite].listFiles();
         for(int store = 0; stores != null && store < stores.length; ++store) {
            stores[store].delete();
         }
      }
      // Set before the start, since the titles the tests wait for are the English ones.
      System.setProperty("microedition.locale", locale);
      Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "Sudoku.Sudoku_2"});
      while(MIDletBridge.getCurrentMIDlet() == last) {
         Thread.sleep(20);
      }
      this.game = (Sudoku_2) MIDletBridge.getCurrentMIDlet();
      last = this.game;
      this.shown(null, this.game.labels[11]);
   }

   public GamePlayer() throws Exception {
      this("en-US", true);
   }

   public Displayable current() {
      return this.game.display.getCurrent();
   }

   /** Waits until a screen other than old, titled title (null for the game canvas), is shown. */
   public Displayable shown(Displayable old, String title) throws Exception {
      long end = System.currentTimeMillis() + 120000;
      while(System.currentTimeMillis() < end) {
         Displayable now = this.current();
         // The canvas counts as shown only once its boardImage is set.
         if(now != null && now != old && (title == null ? now instanceof BoardCanvas && ((BoardCanvas) now).boardImage != null : title.equals(now.getTitle()))) {
            return now;
         }
         Thread.sleep(20);
      }
      fail("expected the screen " + title + ", shown: " + (this.current() == null ? null : this.current().getTitle()));
      return null;
   }

   /** Runs an action on the event thread and waits for it to end. */
   public void serially(final Runnable action) throws Exception {
      final CountDownLatch ran = new CountDownLatch(1);
      this.game.display.callSerially(new Runnable() {
         public void run() {
            action.run();
            ran.countDown();
         }
      });
      ran.await(30, TimeUnit.SECONDS);
   }

   public Displayable select(int index, String title) throws Exception {
      ((List) this.current()).setSelectedIndex(index, true);
      // Fires the list's select command, as choosing the entry does.
      return this.fire(List.SELECT_COMMAND, title);
   }

   /** Presses the soft key of the screen shown that carries this label, and waits for the screen it leads to. */
   public Displayable press(String label, String title) throws Exception {
      return this.fire(this.offered(label), title);
   }

   /** Presses a soft key of the game canvas that keeps the canvas shown. */
   public void press(String label) throws Exception {
      final Command command = this.offered(label);
      final BoardCanvas canvas = this.game.gameCanvas;
      this.serially(new Runnable() {
         public void run() {
            canvas.commandAction(command, canvas);
         }
      });
   }

   private Displayable fire(final Command command, String title) throws Exception {
      final Displayable screen = this.current();
      this.serially(new Runnable() {
         public void run() {
            // The canvas handles its own commands; every other screen's commands go to the game.
            if(screen instanceof BoardCanvas) {
               ((BoardCanvas) screen).commandAction(command, screen);
            } else {
               GamePlayer.this.game.commandAction(command, screen);
            }
         }
      });
      // Waits for a screen other than the one pressed on, so the old screen still being shown
      // can't end the wait.
      return this.shown(screen, title);
   }

   /** Waits until the screen shown offers the soft key with this label, as the canvas adds its soft keys when it paints. */
   public Command offered(String label) throws Exception {
      long end = System.currentTimeMillis() + 10000;
      while(this.command(label) == null) {
         if(System.currentTimeMillis() > end) {
            fail("expected the soft key " + label + " on the screen " + this.current().getTitle());
         }
         Thread.sleep(20);
      }
      return this.command(label);
   }

   /** The command of the screen shown that carries this label, null when it offers none. */
   public Command command(String label) throws Exception {
      // Displayable keeps its commands behind a non-public method, so reflection reads them.
      Method method = Displayable.class.getDeclaredMethod("getCommands");
      method.setAccessible(true);
      Vector commands = (Vector) method.invoke(this.current());
      for(int index = 0; index < commands.size(); ++index) {
         Command command = (Command) commands.elementAt(index);
         if(command.getLabel().equals(label)) {
            return command;
         }
      }
      return null;
   }

   public void keys(String keys) throws Exception {
      final BoardCanvas canvas = this.game.gameCanvas;
      for(int index = 0; index < keys.length(); ++index) {
         final char key = keys.charAt(index);
         this.serially(new Runnable() {
            public void run() {
               // The digit char is used as the key code, since MIDP numeric keys have the codes of
               // '0' to '9'.
               canvas.keyPressed(key);
            }
         });
      }
   }

   /** Opens the options form at index of the Options list and chooses the given entry in each of its choices. */
   public void options(int index, String title, int[] entries) throws Exception {
      this.select(4, "Options");
      Form form = (Form) this.select(index, title);
      for(int choice = 0; choice < entries.length; ++choice) {
         ((ChoiceGroup) form.get(choice)).setSelectedIndex(entries[choice], true);
      }
      this.press("Back", "Options");
      this.press("Back", "Sudoku");
   }

   /** Moves the cursor to the cell (col, row), counted from 0, and enters digit there with the picker. */
   public void enter(int col, int row, int digit) throws Exception {
      BoardCanvas canvas = this.game.gameCanvas;
      StringBuffer keys = new StringBuffer();
      // The cursor counts from 1, so its cell is cursorCol - 1. Keys 6 and 4 step a column right
      // and left, 8 and 2 a row on and back. Going from cursorCol 5 to col 6 appends 66.
      for(int step = canvas.cursorCol - 1; step < col; ++step) {
         keys.append('6');
      }
      for(int step = canvas.cursorCol - 1; step > col; --step) {
         keys.append('4');
      }
      for(int step = canvas.cursorRow - 1; step < row; ++step) {
         keys.append('8');
      }
      for(int step = canvas.cursorRow - 1; step > row; --step) {
         keys.append('2');
      }
      // 5 opens the picker, and the digit then picks.
      this.keys(keys.toString() + "5" + digit);
   }

   /** Starts a new game of the difficulty chosen in the New game list (0 Easy, 1 Medium, 2 Hard), generated at random. */
   public BoardCanvas newGame(int level) throws Exception {
      this.select(0, this.game.labels[117]);
      this.select(level, this.game.labels[130]);
      this.select(0, null);
      return this.game.gameCanvas;
   }

   /** Fills every cell of the game shown that differs from the solution, but the skipped count of them. */
   public void solve(int skipped) throws Exception {
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            // A cell holding solution + 20 is a given and is left alone; plain correct entries are
            // entered again. skipped counts down only on cells that need filling, so solve(1)
            // leaves the first of them empty.
            if(this.game.gameCanvas.grid[col][row] != this.game.solutionGrid[col][row] + 20 && skipped-- <= 0) {
               this.enter(col, row, this.game.solutionGrid[col][row]);
            }
         }
      }
   }

   public static String text(Displayable screen) {
      Form form = (Form) screen;
      StringBuffer text = new StringBuffer();
      for(int index = 0; index < form.size(); ++index) {
         if(form.get(index) instanceof StringItem) {
            StringItem item = (StringItem) form.get(index);
            // A null label adds nothing, so the text is the label and text of each StringItem in
            // order.
            text.append(item.getLabel() == null ? "" : item.getLabel()).append(item.getText());
         }
      }
      return text.toString();
   }

   public static String[] entries(Displayable screen) {
      List list = (List) screen;
      String[] entries = new String[list.size()];
      for(int index = 0; index < entries.length; ++index) {
         entries[index] = list.getString(index);
      }
      return entries;
   }
}
