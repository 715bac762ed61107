/*
 * A custom puzzle is built from entry 3 of the Difficulty list: digits typed before Play become
 * givens and the clock starts afterwards, while Help is never offered.
 */
package Sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.BoardCanvas;

public class CustomGameTest {
   @Test
   public void customGivensThenPlayRunsTheClockWithoutHelp() throws Exception {
      GamePlayer player = new GamePlayer();
      player.select(0, "Difficulty");
      BoardCanvas canvas = (BoardCanvas) player.select(3, null);
      assertNull(player.command("Help"));
      player.enter(0, 0, 3);
      player.enter(8, 8, 4);
      player.press("Play");
      // Givens are stored as digit + 20, so 3 becomes 23 and 4 becomes 24.
      assertEquals(23, canvas.grid[0][0]);
      assertEquals(24, canvas.grid[8][8]);
      assertNull(player.command("Play"));
      assertNull(player.command("Help"));
      player.offered("Save");
      player.enter(1, 0, 5);
      // A digit entered after Play is stored plain, not as a given.
      assertEquals(5, canvas.grid[1][0]);
      // After 1.5 s the clock must have moved timeDigits[1] from zero.
      Thread.sleep(1500);
      assertTrue(canvas.timeDigits[1] > 0);
   }
}
