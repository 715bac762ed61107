/*
 * Checks how conflicting digits are marked. A wrong entry is stored as digit + 10: at once with
 * the default checking, or only after Check when the first Game options choice is set to entry 0.
 */
package Sudoku;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.BoardCanvas;

public class FaultCheckingTest {
   private final GamePlayer player;

   public FaultCheckingTest() throws Exception {
      this.player = new GamePlayer();
   }

   /** An empty cell of the board, and a digit that a given in its row holds; {col, row, digit}. */
   private static int[] conflict(BoardCanvas canvas) {
      // Scans columns, then rows, for the first empty cell (value 0) whose row holds a given
      // (value over 20). It returns that given's digit, value - 20.
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            // The grid == 0 test in the loop condition skips the row scan for filled cells.
            for(int other = 0; canvas.grid[col][row] == 0 && other < 9; ++other) {
               if(canvas.grid[other][row] > 20) {
                  return new int[] {col, row, canvas.grid[other][row] - 20};
               }
            }
         }
      }
      return null;
   }

   @Test
   public void automaticMarksAtOnce() throws Exception {
      BoardCanvas canvas = this.player.newGame(0);
      int[] cell = conflict(canvas);
      this.player.enter(cell[0], cell[1], cell[2]);
      assertEquals(cell[2] + 10, canvas.grid[cell[0]][cell[1]]);
   }

   @Test
   public void manualMarksOnlyOnCheck() throws Exception {
      // First choice of Game options set to entry 0, so marks must wait for Check.
      this.player.options(1, "Game options", new int[] {0});
      BoardCanvas canvas = this.player.newGame(0);
      int[] cell = conflict(canvas);
      this.player.enter(cell[0], cell[1], cell[2]);
      assertEquals(cell[2], canvas.grid[cell[0]][cell[1]]);
      this.player.press("Check");
      // Check adds 10 to the conflicting entry.
      assertEquals(cell[2] + 10, canvas.grid[cell[0]][cell[1]]);
   }

   @Test
   public void conflictsAreMarkedByRowColumnAndBox() throws Exception {
      this.player.select(0, "Difficulty");
      BoardCanvas canvas = (BoardCanvas) this.player.select(3, null);
      // "55" opens the picker and enters 5 at the starting cursor cell, before any move. The four
      // cells below each share a column, row or box with (4, 4), where this given is expected.
      this.player.keys("55");
      this.player.press("Play");
      int[][] cells = {{4, 0}, {0, 4}, {3, 3}, {5, 5}};
      for(int index = 0; index < cells.length; ++index) {
         this.player.enter(cells[index][0], cells[index][1], 5);
         // 15 is 5 + 10, the conflict mark.
         assertEquals(15, canvas.grid[cells[index][0]][cells[index][1]]);
         // "50" picks 0, emptying the cell so the next try conflicts only with the given.
         this.player.keys("50");
      }
      // (0, 0) shares no row, column or box with (4, 4), so its 5 stays unmarked.
      this.player.enter(0, 0, 5);
      assertEquals(5, canvas.grid[0][0]);
   }
}
