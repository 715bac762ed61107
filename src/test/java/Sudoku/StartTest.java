package Sudoku;

import static org.junit.Assert.assertArrayEquals;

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
}
