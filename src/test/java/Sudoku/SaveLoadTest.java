/*
 * Exercises the save list of a running game and the Load game list. It covers new saves, name
 * clashes, rewriting an existing entry, deleting from both lists, and loading back the grid, clock
 * and difficulty. Entry 0 of the save list is always <new save>.
 */
package Sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import unnamed.BoardCanvas;

public class SaveLoadTest {
   private final GamePlayer player;

   public SaveLoadTest() throws Exception {
      this.player = new GamePlayer();
   }

   /** Opens the save list of the game shown, picks the entry at index and names the save, which leads to the screen next. */
   private void name(int index, String name, String next) throws Exception {
      // The save list is titled save, and any entry opens the Enter name box.
      this.player.press("Save", "save");
      ((TextBox) this.player.select(index, "Enter name")).setString(name);
      this.player.press("Save", next);
   }

   /** Picks the save at index of the save list with Delete and answers Yes; returns the list that follows. */
   private String[] delete(int index) throws Exception {
      ((List) this.player.press("Save", "save")).setSelectedIndex(index, true);
      this.player.press("Delete", "Delete the game");
      String[] entries = GamePlayer.entries(this.player.press("Yes", "save"));
      // Back from the save list returns to the canvas.
      this.player.press("Back", null);
      return entries;
   }

   @Test
   public void saveListsOverwritesRenamesAndDeletes() throws Exception {
      this.player.newGame(0);
      this.name(0, "first", null);
      // A second <new save> with a taken name asks first; Yes rewrites, adding no entry.
      this.name(0, "first", "Question");
      assertEquals("This save does exist yet. Re-write?", GamePlayer.text(this.player.current()));
      this.player.press("Yes", null);
      this.name(0, "second", null);
      assertArrayEquals(new String[] {"<new save>", "second"}, this.delete(1));
      // Picking the existing entry 1 asks to rewrite that save under the new name.
      this.name(1, "third", "Save");
      assertEquals("Are you sure to re-write the game: second?", GamePlayer.text(this.player.current()));
      this.player.press("Yes", null);
      this.name(0, "third", "Question");
      this.player.press("Yes", null);
      // Only one third is left to delete, so rewriting with a taken name makes no duplicate.
      assertArrayEquals(new String[] {"<new save>"}, this.delete(1));
      this.name(0, "other", null);
      assertArrayEquals(new String[] {"<new save>", "other"}, GamePlayer.entries(this.player.press("Save", "save")));
   }

   @Test
   public void loadedGameComesBackUntilDeleted() throws Exception {
      BoardCanvas canvas = this.player.newGame(1);
      this.player.keys("6");
      // Key 6 starts the clock, and the pause lets it move before saving.
      Thread.sleep(1200);
      this.player.press("Save", "save");
      int[][] grid = canvas.grid;
      // Cloned because the clock keeps counting after the save.
      int[] time = canvas.timeDigits.clone();
      ((TextBox) this.player.select(0, "Enter name")).setString("mine");
      this.player.press("Save", null);
      this.player.press("Exit", "Exit");
      this.player.press("Yes", "Sudoku");
      // Another game is played in between, so the load cannot reuse what is still on screen.
      this.player.newGame(0);
      this.player.press("Exit", "Exit");
      this.player.press("Yes", "Sudoku");
      assertArrayEquals(new String[] {"mine"}, GamePlayer.entries(this.player.select(2, "Load game")));
      BoardCanvas loaded = (BoardCanvas) this.player.select(0, null);
      assertArrayEquals(grid, loaded.grid);
      assertArrayEquals(time, loaded.timeDigits);
      // Medium, entry 1 of the list, gives difficulty 4.
      assertEquals(4, this.player.game.difficulty);
      this.player.press("Exit", "Exit");
      this.player.press("Yes", "Sudoku");
      this.player.select(2, "Load game");
      assertEquals("Are you sure to delete the game: mine?", GamePlayer.text(this.player.press("Delete", "Delete the game")));
      // After Yes the Load game list is empty.
      assertEquals(0, ((List) this.player.press("Yes", "Load game")).size());
   }
}
