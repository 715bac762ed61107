/*
 * Checks the start screen and the settings through GamePlayer: the main menu entries in English,
 * and in Czech or Slovak for cs-CZ and sk-SK device locales, the About text, and that options
 * chosen before Exit are read back by a new GamePlayer. Menu positions used elsewhere follow the
 * order asserted here, with Options at 4 and Exit at 6.
 */
package Sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest {
   @Test
   public void startShowsTheMainMenu() throws Exception {
      GamePlayer player = new GamePlayer();
      assertArrayEquals(new String[] {"New game", "Sudoku solver", "Load game", "Best times", "Options", "About", "Exit"}, GamePlayer.entries(player.current()));
   }

   @Test
   public void deviceLocaleChoosesCzechOrSlovak() throws Exception {
      assertArrayEquals(new String[] {"Nová hra", "Řešič sudoku", "Načíst hru", "Nejlepší časy", "Nastavení", "O aplikaci", "Konec"}, GamePlayer.entries(new GamePlayer("cs-CZ", true).current()));
      assertArrayEquals(new String[] {"Nová hra", "Riešič sudoku", "Načítať hru", "Najlepšie časy", "Nastavenie", "O aplikácii", "Koniec"}, GamePlayer.entries(new GamePlayer("sk-SK", true).current()));
   }

   @Test
   public void aboutShowsAuthorAndVersion() throws Exception {
      GamePlayer player = new GamePlayer();
      // The expected text joins every label and value with no separator between them.
      assertEquals("Author:Jan NovakE-mail:jan.novak@mail.exampleHomepage:http://www.sudoku.exampleVersion of aplication:1.5.0", GamePlayer.text(player.select(5, "About")));
      player.press("Back", "Sudoku");
   }

   @Test
   public void exitKeepsTheSettingsForTheNextStart() throws Exception {
      final GamePlayer player = new GamePlayer();
      player.options(1, "Game options", new int[] {0, 1});
      player.options(2, "Scheme options", new int[] {0, 1});
      player.select(4, "Options");
      Form form = (Form) player.select(0, "Language");
      ((ChoiceGroup) form.get(0)).setSelectedIndex(2, true);
      player.shown(form, "Nastavenie");
      final List menu = (List) player.press("Späť", "Sudoku");
      menu.setSelectedIndex(6, true);
      player.serially(new Runnable() {
         public void run() {
            // Exit is chosen by sending the list's SELECT_COMMAND through serially.
            player.game.commandAction(List.SELECT_COMMAND, menu);
         }
      });
      Sudoku_2 next = new GamePlayer("en-US", false).game;
      // The saved language overrides the en-US locale passed above. Nová hra is the first entry in
      // both Czech and Slovak, so language 2 is checked on the next line.
      assertEquals("Nová hra", ((List) next.display.getCurrent()).getString(0));
      assertEquals(2, next.language);
      assertFalse(next.autoChecking);
      assertEquals(2, next.generatorSetting);
      assertFalse(next.showTime);
      assertTrue(next.highlightLines);
   }
}
