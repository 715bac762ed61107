/*
 * Checks puzzle generation in the real game. Givens must equal solutionGrid + 20, symmetric mode
 * must mirror the givens, and puzzles must have one solution, counted by the backtracking
 * solutions. script swaps the game's Random so that nextInt() returns chosen numbers first,
 * steering the generator into chosen cases.
 */
package Sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import unnamed.BoardCanvas;

public class NewGameTest {
   @Test
   public void newGameOpensGeneratedBoardAndClockStartsAtFirstKey() throws Exception {
      GamePlayer player = new GamePlayer();
      BoardCanvas canvas = player.newGame(0);
      // Easy, entry 0 of the list, gives difficulty 1.
      assertEquals(1, player.game.difficulty);
      int givens = 0;
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            if(canvas.grid[col][row] > 0) {
               assertEquals(player.game.solutionGrid[col][row] + 20, canvas.grid[col][row]);
               ++givens;
            }
         }
      }
      // Between 17 and 80 givens.
      assertTrue(givens > 16 && givens < 81);
      Thread.sleep(1500);
      // The clock stays at zero until the first key; key 6 then starts it.
      assertEquals(0, canvas.timeDigits[1]);
      player.keys("6");
      Thread.sleep(1500);
      assertTrue(canvas.timeDigits[1] > 0);
   }

   @Test
   public void randomSeedsKeepEveryDigitThatFitsAndNoDuplicate() throws Exception {
      GamePlayer player = new GamePlayer();
      // row, column and digit less one of each seed drawn: a 9 in the last box, a 5 that fits,
      // a second 9 in the last box, then eleven more that fit; all but the second 9 stand in one solved grid
      int[] seeds = {8, 8, 8, 0, 0, 4, 6, 6, 8, 1, 4, 8, 2, 7, 5, 3, 1, 4, 4, 3, 7, 5, 8, 5, 6, 2, 0, 7, 5, 8, 2, 2, 7, 4, 6, 6, 0, 8, 1, 5, 4, 1};
      script(player, seeds);
      player.newGame(0);
      for(int seed = 0; seed < seeds.length; seed += 3) {
         // The triple at index 6 is the second 9 in the last box, which the generator must drop,
         // so it is not checked.
         if(seed != 6) {
            // Each kept seed's digit, stored less one, must stand at its cell of the solution.
            assertEquals(seeds[seed + 2] + 1, player.game.solutionGrid[seeds[seed]][seeds[seed + 1]]);
         }
      }
   }

   @Test
   public void symmetricGenerationMirrorsTheGivens() throws Exception {
      GamePlayer player = new GamePlayer();
      player.select(0, "Difficulty");
      // Entry 1 of the generating setting list; the test expects a point-symmetric board from it.
      player.select(1, "generating setting");
      BoardCanvas canvas = (BoardCanvas) player.select(1, null);
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            // A cell and its mirror through the centre, (8 - col, 8 - row), must both be given or
            // both empty.
            assertEquals(canvas.grid[col][row] > 0, canvas.grid[8 - col][8 - row] > 0);
         }
      }
   }

   @Test
   public void generatedPuzzleKeepsExactlyOneSolution() throws Exception {
      GamePlayer player = new GamePlayer();
      BoardCanvas canvas = player.newGame(2);
      // Hard, entry 2 of the list, gives difficulty 7.
      assertEquals(7, player.game.difficulty);
      int[][] cells = new int[9][9];
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            // % 20 turns a given back into its digit, and empty cells stay 0.
            cells[col][row] = canvas.grid[col][row] % 20;
         }
      }
      assertEquals(1, solutions(cells, 0));
      // The single solution found must equal the game's own.
      assertArrayEquals(player.game.solutionGrid, this.solution);
   }

   @Test
   public void firstBlanksThatLeaveTwoSolutionsAreFilledInAgain() throws Exception {
      GamePlayer player = new GamePlayer();
      // thirteen seeds of a grid the solver completes with 6 7 / 7 6 at (0, 3) (0, 4) / (3, 3) (3, 4), in two boxes,
      // then those four cells blanked first: the digits can swap, so the first check finds two solutions
      script(player, new int[] {0, 0, 4, 0, 5, 7, 1, 2, 1, 1, 7, 3, 2, 4, 3, 3, 1, 4, 3, 8, 2, 4, 3, 7, 5, 6, 7, 6, 0, 8, 6, 5, 6,
            7, 2, 6, 8, 7, 6, 0, 3, 0, 4, 3, 3, 3, 4});
      // After the thirteen seeds, the last eight numbers name the cells (0, 3), (0, 4), (3, 3) and
      // (3, 4), blanked first.
      BoardCanvas canvas = player.newGame(0);
      int[][] cells = new int[9][9];
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            cells[col][row] = canvas.grid[col][row] % 20;
            // Every cell left is either empty or the solution's digit.
            assertTrue(cells[col][row] == 0 || cells[col][row] == player.game.solutionGrid[col][row]);
         }
      }
      // 6 stays at (0, 3), one of the two ways, and the unique count shows the swappable cells
      // were filled in again.
      assertEquals(6, player.game.solutionGrid[0][3]);
      assertEquals(1, this.solutions(cells, 0));
   }

   /** Makes the game draw these numbers first, then random ones. */
   private static void script(GamePlayer player, final int[] draws) {
      // Only nextInt() is scripted; other Random methods draw as usual.
      player.game.random = new Random() {
         private int drawn;

         public int nextInt() {
            // Once the array runs out, the draws fall back to real random numbers.
            return this.drawn < draws.length ? draws[this.drawn++] : super.nextInt();
         }
      };
   }

   /**
    * Set by solutions from the first complete grid it reaches.
    */
   private int[][] solution;

   /** Counts the solutions of cells by backtracking, up to two; keeps the first found. */
   private int solutions(int[][] cells, int found) {
      // Takes the first empty cell, column by column (cell 10 is col 1, row 1), and tries digits 1
      // to 9 until two solutions are found. Each try is reset to 0, so cells is unchanged on
      // return.
      for(int cell = 0; cell < 81; ++cell) {
         int col = cell / 9;
         int row = cell % 9;
         if(cells[col][row] == 0) {
            for(int digit = 1; digit < 10 && found < 2; ++digit) {
               if(fits(cells, col, row, digit)) {
                  cells[col][row] = digit;
                  found = this.solutions(cells, found);
                  cells[col][row] = 0;
               }
            }
            // Only the first empty cell is handled here; the recursion fills the rest.
            return found;
         }
      }
      // No empty cell remains, so this is a solution. Only the first is copied, and rows are
      // cloned because backtracking clears cells again.
      if(found == 0) {
         this.solution = new int[9][];
         for(int col = 0; col < 9; ++col) {
            this.solution[col] = (int[]) cells[col].clone();
         }
      }
      return found + 1;
   }

   private static boolean fits(int[][] cells, int col, int row, int digit) {
      for(int index = 0; index < 9; ++index) {
         // The box term walks the 3 by 3 box. At col 4, row 7, index 0 to 8 covers cols 3 to 5 and
         // rows 6 to 8.
         if(cells[col][index] == digit || cells[index][row] == digit || cells[col / 3 * 3 + index / 3][row / 3 * 3 + index % 3] == digit) {
            return false;
         }
      }
      return true;
   }
}
