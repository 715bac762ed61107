/*
 * Checks the best-times table of each difficulty through the running game. seed writes ten name
 * and time pairs straight into the game's record store, finishEasyGame plays an Easy game to the
 * end, and table reads a Best times form and returns to the main list. Each test builds a new
 * GamePlayer, which empties the stored records first, so no test sees another's times.
 */
package Sudoku;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class BestTimesTest {
   private final GamePlayer player;

   public BestTimesTest() throws Exception {
      this.player = new GamePlayer();
   }

   /** Opens Best times, which makes the game's records, then writes the times of one difficulty (record 2 Easy, 3 Medium, 4 Hard) as the game keeps them. */
   private void seed(int record, String[] names, long[] times) throws Exception {
      // Entry 3 of the main list opens the Difficulty list of Best times. Going there first
      // matters because setRecord below can only replace a record that already exists.
      this.player.select(3, "Difficulty");
      this.player.press("Back", "Sudoku");
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      // There are always ten places. Short arrays are padded with an empty name and time -1, which
      // the table shows as Empty and --:--:--.
      for(int place = 0; place < 10; ++place) {
         out.writeUTF(place < names.length ? names[place] : "");
         // Times are seconds: 65 shows as 00:01:05 and 3600 as 01:00:00.
         out.writeLong(place < times.length ? times[place] : -1L);
      }
      RecordStore store = RecordStore.openRecordStore("nastavenisudokual", true);
      store.setRecord(record, buffer.toByteArray(), 0, buffer.size());
      store.closeRecordStore();
   }

   private String table(int level) throws Exception {
      this.player.select(3, "Difficulty");
      // Entry level (0 Easy, 1 Medium, 2 Hard) opens that table; its text joins every place's
      // label and text, e.g. "1.\nEva\n00:00:..".
      String table = GamePlayer.text(this.player.select(level, "Best times"));
      // Backing out twice leaves the main list shown, where the next call expects to start.
      this.player.press("Back", "Difficulty");
      this.player.press("Back", "Sudoku");
      return table;
   }

   /** Plays an Easy game to the end, passes "Game finished" to the screen titled next and enters name there. */
   private void finishEasyGame(String next, String name) throws Exception {
      this.player.newGame(0);
      this.player.solve(0);
      // old is null so the form is accepted even if it was already current when the wait began.
      String finished = GamePlayer.text(this.player.shown(null, "Game finished"));
      // "Time: 00:00:" holds only if the scripted solve takes under a minute.
      assertTrue(finished, finished.indexOf("Difficulty: Easy") > 0 && finished.indexOf("Time: 00:00:") > 0);
      Displayable screen = this.player.press("OK", next);
      // A null name means next is not a name form, so nothing is typed there.
      if(name != null) {
         ((TextField) ((Form) screen).get(0)).setString(name);
         this.player.press("OK", "Sudoku");
      }
   }

   @Test
   public void playToTheEndEntersBestTime() throws Exception {
      // The table starts empty, so the prompt names place 1.
      this.finishEasyGame("Sequence 1.", "Eva");
      assertTrue(this.table(0).startsWith("1.\nEva\n00:00:"));
   }

   @Test
   public void slowerTimeRanksBelowFaster() throws Exception {
      // Record 2 holds Easy: Fast at 0 s and Slow at 3600 s. The new time falls between them, so
      // the prompt names place 2 and Slow moves down to 3.
      this.seed(2, new String[] {"Fast", "Slow"}, new long[] {0L, 3600L});
      this.finishEasyGame("Sequence 2.", "New");
      String table = this.table(0);
      assertTrue(table, table.indexOf("1.\nFast\n00:00:00\n2.\nNew\n") == 0 && table.indexOf("3.\nSlow\n01:00:00\n4.\nEmpty\n") > 0);
   }

   @Test
   public void fullTableOfFasterTimesTakesNoName() throws Exception {
      // new long[10] is all zeros, so ten times of 0 s fill the table. No new time ranks above
      // them, so OK leads straight back to Sudoku.
      this.seed(2, new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"}, new long[10]);
      this.finishEasyGame("Sudoku", null);
      assertTrue(this.table(0).startsWith("1.\nA\n00:00:00\n"));
   }

   @Test
   public void bestTimesShowPerDifficultyUntilDeleted() throws Exception {
      // Ann at 65 s goes to Easy, and Bob at 3725 s (1 h 2 min 5 s) goes to Medium. Hard stays
      // empty.
      this.seed(2, new String[] {"Ann"}, new long[] {65L});
      this.seed(3, new String[] {"Bob"}, new long[] {3725L});
      assertTrue(this.table(0).startsWith("1.\nAnn\n00:01:05\n2.\nEmpty\n--:--:--\n"));
      assertTrue(this.table(1).startsWith("1.\nBob\n01:02:05\n"));
      assertTrue(this.table(2).startsWith("1.\nEmpty\n--:--:--\n"));
      // Entry 4 of the main list is Options, and its entry 4 asks before deleting the best times.
      this.player.select(4, "Options");
      this.player.select(4, "Question");
      this.player.press("Yes", "Options");
      this.player.press("Back", "Sudoku");
      // After Yes both seeded difficulties show empty again.
      assertTrue(this.table(0).startsWith("1.\nEmpty\n--:--:--\n"));
      assertTrue(this.table(1).startsWith("1.\nEmpty\n--:--:--\n"));
   }
}
