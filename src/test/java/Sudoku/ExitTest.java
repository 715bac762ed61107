/*
 * Exit on a game canvas and on the solver canvas (main entry 1) each asks its own question. No
 * returns to the same canvas, and Yes returns to the main list.
 */
package Sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import unnamed.BoardCanvas;

public class ExitTest {
   @Test
   public void exitDuringGameOrSolverAsksFirst() throws Exception {
      GamePlayer player = new GamePlayer();
      BoardCanvas canvas = player.newGame(0);
      assertEquals("Are you sure to end the game?", GamePlayer.text(player.press("Exit", "Exit")));
      // assertSame proves No restores the very same canvas object, not a new one.
      assertSame(canvas, player.press("No", null));
      player.press("Exit", "Exit");
      player.press("Yes", "Sudoku");
      canvas = (BoardCanvas) player.select(1, null);
      assertEquals("Are you sure to end the solver?", GamePlayer.text(player.press("Exit", "Exit")));
      assertSame(canvas, player.press("No", null));
      player.press("Exit", "Exit");
      player.press("Yes", "Sudoku");
   }
}
