/*
 * Drives the sudoku solver screen through GamePlayer: it opens the solver from the main menu,
 * types a puzzle digit by digit, presses Solve or Back and reads the canvas grid. Given digits are
 * expected in the grid as the digit plus 20, while solved or empty cells hold the plain digit. The
 * second test walks three error dialogs, leaving each with Back, or with Exit and Yes.
 */
package Sudoku;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.BoardCanvas;

public class SolverTest {
   private static final String PUZZLE = "530070000600195000098000060800060003400803001700020006060000280000419005000080079";
   private static final String SOLUTION = "534678912672195348198342567859761423426853791713924856961537284287419635345286179";

   /**
    * JUnit creates a new instance for each test method, so every test starts from a fresh
    * GamePlayer.
    */
   private final GamePlayer player;

   public SolverTest() throws Exception {
      this.player = new GamePlayer();
   }

   /** Opens the solver and enters the digits of puzzle, row by row, 0 for an empty cell. */
   private BoardCanvas enter(String puzzle) throws Exception {
      BoardCanvas canvas = (BoardCanvas) this.player.select(1, null);
      for(int cell = 0; cell < puzzle.length(); ++cell) {
         if(puzzle.charAt(cell) != '0') {
            // The cell index maps to column cell % 9 and row cell / 9, so cell 10 is column 1, row
            // 1. Zeros are skipped, and an empty or short string leaves the remaining cells blank.
            this.player.enter(cell % 9, cell / 9, puzzle.charAt(cell) - '0');
         }
      }
      return canvas;
   }

   private static void assertBoard(String expected, BoardCanvas canvas, int givenOffset) {
      for(int cell = 0; cell < 81; ++cell) {
         int digit = expected.charAt(cell) - '0';
         int value = canvas.grid[cell % 9][cell / 9];
         // Which cells are given comes from PUZZLE, not from expected. Cell 0 is 5 in both
         // strings, so the solution's 5 is expected as 25, while cell 2, blank in PUZZLE, expects
         // the solver's plain 4.
         assertEquals(PUZZLE.charAt(cell) == '0' || digit == 0 ? digit : digit + givenOffset, value);
      }
   }

   @Test
   public void solvesEnteredPuzzleAndBackReturnsToIt() throws Exception {
      BoardCanvas entered = this.enter(PUZZLE);
      assertBoard(PUZZLE, entered, 20);
      BoardCanvas solved = (BoardCanvas) this.player.press("Solve", null);
      assertBoard(SOLUTION, solved, 20);
      this.player.press("Back");
      assertBoard(PUZZLE, solved, 20);
      this.player.offered("Solve");
   }

   @Test
   public void wrongPuzzlesGiveTheirMessages() throws Exception {
      this.enter("");
      assertEquals("You must order some numbers.", GamePlayer.text(this.player.press("Solve", "Mistake")));
      this.player.press("Back", null);
      this.player.enter(0, 0, 7);
      // Two 7s in row 0 break the row rule before any solving starts.
      this.player.enter(8, 0, 7);
      assertEquals("In the setting is a mistake.", GamePlayer.text(this.player.press("Solve", "Mistake")));
      this.player.press("Back", null);
      this.player.press("Exit", "Exit");
      this.player.press("Yes", "Sudoku");
      // There are no duplicates, but cell 44 puts a 9 at column 8, row 4. Row 0 holds 1 to 8 with
      // only column 8 free, so that cell can take no digit.
      String unsolvable = "123456780000000000000000000000000000000000009";
      this.enter(unsolvable);
      assertEquals("The sudoku is unsolvable, because it hasn't been correctly set.", GamePlayer.text(this.player.press("Solve", "Mistake")));
      BoardCanvas back = (BoardCanvas) this.player.press("Back", null);
      for(int cell = 0; cell < 81; ++cell) {
         int digit = cell < unsolvable.length() ? unsolvable.charAt(cell) - '0' : 0;
         // Back keeps the entered digits, and cells past the 45 characters stay 0.
         assertEquals(digit == 0 ? 0 : digit + 20, back.grid[cell % 9][cell / 9]);
      }
   }
}
