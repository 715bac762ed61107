/*
 * Drives three entries of the game canvas Help list, each confirmed with Yes. Entry 0 uncovers one
 * cell as its solution + 30, entry 1 marks wrong entries with + 10, and entry 2 completes the
 * board. cells counts stored values in a range to check each effect.
 */
package Sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import unnamed.BoardCanvas;

public class HelpTest {
   private final GamePlayer player;

   public HelpTest() throws Exception {
      this.player = new GamePlayer();
   }

   /** Asks for the help of this index in the Help list and answers its question with Yes; returns the question. */
   private String help(int index) throws Exception {
      return this.help(index, null);
   }

   /**
    * A null next means the canvas comes back after Yes. The game's end screen is passed when the
    * help finishes the board.
    */
   private String help(int index, String next) throws Exception {
      this.player.press("Help", "Help");
      String question = GamePlayer.text(this.player.select(index, "Question"));
      this.player.press("Yes", next);
      return question;
   }

   /**
    * Counts cells whose stored value lies in [low, high], both ends included; 0 to 0 counts the
    * empty cells.
    */
   private int cells(BoardCanvas canvas, int low, int high) {
      int count = 0;
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            if(canvas.grid[col][row] >= low && canvas.grid[col][row] <= high) {
               ++count;
            }
         }
      }
      return count;
   }

   @Test
   public void uncoverOneNumberShowsItsSolution() throws Exception {
      BoardCanvas canvas = this.player.newGame(0);
      int empty = this.cells(canvas, 0, 0);
      assertEquals(this.player.game.labels[33], this.help(0));
      // One empty cell fewer after uncovering.
      assertEquals(empty - 1, this.cells(canvas, 0, 0));
      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            if(canvas.grid[col][row] > 30) {
               assertEquals(this.player.game.solutionGrid[col][row] + 30, canvas.grid[col][row]);
            }
         }
      }
      // Exactly one cell holds a value from 31 to 39, and the loop above found it equal to
      // solution + 30.
      assertEquals(1, this.cells(canvas, 31, 39));
   }

   @Test
   public void showMistakesThenCompleteSudoku() throws Exception {
      // Manual checking keeps the wrong entry unmarked until the help shows mistakes.
      this.player.options(1, "Game options", new int[] {0});
      BoardCanvas canvas = this.player.newGame(0);
      int col = 0;
      int row = 0;
      // col steps fastest and wraps from 8 to 0, moving row on, until an empty cell is found.
      while(canvas.grid[col][row] != 0) {
         col = (col + 1) % 9;
         row = col == 0 ? row + 1 : row;
      }
      // solution % 9 + 1 is always a different digit from 1 to 9: 9 gives 1, and 4 gives 5.
      int wrong = this.player.game.solutionGrid[col][row] % 9 + 1;
      this.player.enter(col, row, wrong);
      assertEquals(wrong, canvas.grid[col][row]);
      assertEquals(this.player.game.labels[33], this.help(1));
      assertEquals(wrong + 10, canvas.grid[col][row]);
      assertEquals(this.player.game.labels[34], this.help(2));
      for(col = 0; col < 9; ++col) {
         for(row = 0; row < 9; ++row) {
            // % 20 turns a given's d + 20 back into d, so every cell must hold its solution, plain
            // or given, and the wrong entry has been replaced.
            assertEquals(this.player.game.solutionGrid[col][row], canvas.grid[col][row] % 20);
         }
      }
      this.player.offered("Exit");
      // A completed board offers Exit but neither Help nor Check.
      assertNull(this.player.command("Help"));
      assertNull(this.player.command("Check"));
   }

   @Test
   public void gameFinishedWithHelpGetsNoBestTime() throws Exception {
      this.player.newGame(0);
      // solve(1) leaves one cell open; uncovering it with help 0 ends the game.
      this.player.solve(1);
      this.help(0, "Game finished");
      String finished = GamePlayer.text(this.player.current());
      // The help note must be the very end of the end screen's text.
      assertEquals(finished.length() - "The help was used.".length(), finished.indexOf("The help was used."));
      this.player.press("OK", "Sudoku");
   }
}
