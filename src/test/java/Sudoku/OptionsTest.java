/*
 * Changes settings in Options and checks that they reach the menus or the next game canvas:
 * language, generator mode, timer and line highlighting, and board colours picked from a list or
 * entered as custom red, green and blue values from 0 to 255.
 */
package Sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import unnamed.BoardCanvas;

public class OptionsTest {
   private final GamePlayer player;

   public OptionsTest() throws Exception {
      this.player = new GamePlayer();
   }

   @Test
   public void languageSwitchesEveryMenu() throws Exception {
      this.player.select(4, "Options");
      Form form = (Form) this.player.select(0, "Language");
      ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
      // Choosing Czech alone, without Back, brings back the Options list with Czech entries.
      assertArrayEquals(new String[] {"Jazyk", "Hra", "Zobrazení", "Barvy", "Smazat nej. časy"}, GamePlayer.entries(this.player.shown(form, "Nastavení")));
      assertArrayEquals(new String[] {"Nová hra", "Řešič sudoku", "Načíst hru", "Nejlepší časy", "Nastavení", "O aplikaci", "Konec"}, GamePlayer.entries(this.player.press("Zpět", "Sudoku")));
      // The Difficulty list is now titled in Czech too.
      this.player.select(0, "Obtížnost");
   }

   @Test
   public void generatingSettingReachesTheNextGame() throws Exception {
      // Game options: first choice entry 1, second entry 0. The next game must then use
      // generatorMode 1.
      this.player.options(1, "Game options", new int[] {1, 0});
      this.player.select(0, "Difficulty");
      this.player.select(0, null);
      assertEquals(1, this.player.game.generatorMode);
   }

   @Test
   public void displayOptionsReachTheNextGame() throws Exception {
      BoardCanvas canvas = this.player.newGame(0);
      // Defaults are timer shown and lines not highlighted; Scheme options {0, 1} below reverse
      // both.
      assertTrue(canvas.showTimer);
      assertFalse(canvas.highlightLines);
      this.player.press("Exit", "Exit");
      this.player.press("Yes", "Sudoku");
      this.player.options(2, "Scheme options", new int[] {0, 1});
      canvas = this.player.newGame(0);
      assertFalse(canvas.showTimer);
      assertTrue(canvas.highlightLines);
   }

   /** Opens the colour of this entry in Options, Colours, Game. */
   private ChoiceGroup colour(int entry) throws Exception {
      // The form's first item is the colour choice of this entry.
      return (ChoiceGroup) ((Form) this.player.select(entry, "Colour options")).get(0);
   }

   /** Chooses Custom once the game's timer has taken the colour shown, and enters red, green and blue. */
   private Form custom(ChoiceGroup colour, String red, String green, String blue, String title) throws Exception {
      // Waits until the game has taken the colour now selected, so that switching to Custom is
      // seen as a new choice.
      while(this.player.game.choosingValue || this.player.game.lastChoiceIndex != colour.getSelectedIndex()) {
         Thread.sleep(20);
      }
      // Entry 10 is Custom; its form holds red, green and blue in items 1 to 3.
      colour.setSelectedIndex(10, true);
      Form form = (Form) this.player.shown(null, "Custom colour");
      ((TextField) form.get(1)).setString(red);
      ((TextField) form.get(2)).setString(green);
      ((TextField) form.get(3)).setString(blue);
      // OK leads to Mistake when a value is outside 0 to 255, and back to Colour options
      // otherwise.
      return (Form) this.player.press("OK", title);
   }

   @Test
   public void colourFromListOrCustomReachesTheCanvas() throws Exception {
      this.player.select(4, "Options");
      this.player.select(3, "Colour options");
      // Two lists are titled Colour options; entry 0 of the first opens the second.
      this.player.select(0, "Colour options");
      // Entry 1 of the first colour's list; the canvas must then hold red 255, 0, 0.
      this.colour(0).setSelectedIndex(1, true);
      this.player.press("Back", "Colour options");
      ChoiceGroup colour = this.colour(1);
      // 256 is out of range.
      assertEquals("Wrong setting. Must be from 0 to 255.", GamePlayer.text(this.custom(colour, "10", "256", "30", "Mistake")));
      this.player.press("OK", "Custom colour");
      // OK on Mistake returns to the form, which still holds 256, so OK fails again.
      assertEquals("Wrong setting. Must be from 0 to 255.", GamePlayer.text(this.player.press("OK", "Mistake")));
      this.player.press("OK", "Custom colour");
      this.player.press("Back", "Colour options");
      this.custom(colour, "10", "20", "30", "Colour options");
      this.player.press("Back", "Colour options");
      this.player.press("Back", "Colour options");
      this.player.press("Back", "Options");
      this.player.press("Back", "Sudoku");
      BoardCanvas canvas = this.player.newGame(0);
      // Colour entry n lands in colors[1..3][n + 1] as red, green and blue.
      assertArrayEquals(new int[] {255, 0, 0}, new int[] {canvas.colors[1][1], canvas.colors[2][1], canvas.colors[3][1]});
      assertArrayEquals(new int[] {10, 20, 30}, new int[] {canvas.colors[1][2], canvas.colors[2][2], canvas.colors[3][2]});
   }
}
