/*
 * Runs a Sudoku game on a phone as a MIDlet. It builds the menus and option forms, generates
 * puzzles, solves puzzles the player types in, and keeps settings, best times and saved games in
 * two record stores. Commands from the screens built here arrive in commandAction, which first
 * matches the Command object and then the screen it came from. A 100 ms timer task polls shared
 * flags to run the game clock, apply option changes at once, and start generation or solving away
 * from the event thread. Puzzle work passes through shared 9x9 arrays: a seeded grid is completed
 * by solveFrom, then cells are blanked while countSolutions still finds one solution, and the
 * result lands in workingGrid with givens offset by 20. Canvas cells hold 1-9 for player digits,
 * 11-19 for marked ones, 21-29 for givens and 31-39 for hint digits.
 */
package Sudoku;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.LanguageTables;
import unnamed.BoardCanvas;

public class Sudoku_2 extends MIDlet
  implements CommandListener
{
  public Display display;
  /**
   * Current board screen; it is replaced for each new, loaded or solved game and set to null when
   * a game ends or solving starts, and the timer touches it only while gameActive is true.
   */
  public BoardCanvas gameCanvas;
  public ChoiceGroup languageChoice;
  public ChoiceGroup generatorChoice;
  public ChoiceGroup checkingChoice;
  /**
   * Choice group of the colour editor that is open; it has eleven entries, and its last entry,
   * index 10, opens the form for entering custom colour values.
   */
  public ChoiceGroup valueChoice;
  public ChoiceGroup linesChoice;
  public ChoiceGroup timeChoice;
  public List mainMenu;
  public List savedList;
  public List newGameMenu;
  public List optionsMenu;
  public List generatorMenu;
  public List loadMenu;
  public List gameColorMenu;
  public List dialogColorMenu;
  public List bestTimesMenu;
  public List hintMenu;
  public List colorMenu;
  public Form currentForm;
  public Form inputForm;
  public Form loadingForm;
  public Image[] icons = new Image[8];
  public RecordStore store;
  public Random random = new Random();
  /**
   * Board passed between the puzzle code and the screens: the full grid after a generator run, the
   * puzzle with givens plus 20 after generateNewPuzzle, the saved canvas grid after loadGame, and
   * the filled grid after a successful solve.
   */
  public int[][] workingGrid = new int[9][9];
  /**
   * Starting board read by solveFrom and countSolutions; before each branch it is overwritten with
   * the branching level's board, so the recursive call continues from that state.
   */
  public int[][] givenGrid = new int[9][9];
  /**
   * The full answer during play, used by hints and saved with every game; while the solver runs it
   * instead holds the puzzle the player typed, so that puzzle can be reopened if solving fails or
   * is cancelled.
   */
  public int[][] solutionGrid = new int[9][9];
  /**
   * Custom colour values: rows 1 to 3 hold the three numbers entered for a slot, indexed by the
   * same slot numbers as colorIndices.
   */
  public int[][] colors = new int[4][20];
  /**
   * Best-time table of one difficulty in seconds: entries 1 to 10 as stored, entry 11 the new time
   * being ranked, and -1 for an empty entry.
   */
  public long[] bestTimes = new long[12];
  public String[] playerNames = new String[12];
  /**
   * valueChoice selection seen on the previous tick; a move from another entry to index 10 opens
   * the custom colour form.
   */
  public int lastChoiceIndex;
  /**
   * Last selection that stayed the same for a whole tick; commands[7] puts the choice group back
   * on it when the custom colour form is left.
   */
  public int pendingSelection;
  /**
   * Colour choice per slot 1 to 19, as a 1-based entry of the colour list, where 11 means the
   * custom values in colors; slots 1-12 come from the game colour menu, 13-16 from the number
   * dialog menu and 17-19 from the dialog menu.
   */
  public int[] colorIndices = new int[20];
  /**
   * Clock digits restored by loadGame and zeroed for every new game, kept in the same order as the
   * canvas timeDigits.
   */
  public int[] savedTimer = new int[7];
  public boolean choosingValue;
  /**
   * Set by back-style commands so the list blocks at the end of commandAction don't treat the same
   * event as a pick; cleared at the end of every commandAction call.
   */
  public boolean ignoreCommands = false;
  /**
   * True while solveFrom completes a random seed grid; it switches on the retry limit and the grid
   * copy, and switches off the solver's gauge and end handling.
   */
  public boolean generatingPuzzle = false;
  /**
   * Shared abort flag of both recursive searches: set on a full grid, on a second solution, on the
   * retry limit or by the cancel command, and checked on every search pass.
   */
  public boolean stopSearch = false;
  /**
   * True while a generator thins the board; it keeps solveFrom's end-of-solve checks from running.
   */
  public boolean fillingPuzzle = false;
  public boolean autoChecking = true;
  /**
   * Set by deleteCommand so that the list pick arriving with it asks to delete instead of loading
   * or saving.
   */
  public boolean deletePending = false;
  /**
   * Records which list asked for a delete, so the confirm screen returns to that list and rebuilds
   * it.
   */
  public boolean fromSaveList = false;
  public boolean valueFormShown = false;
  /**
   * Gate for the timer's game block, which reads gameCanvas; it is cleared while a canvas is
   * replaced and set once the new one is ready.
   */
  public boolean gameActive = false;
  public boolean highlightLines = false;
  /**
   * True during beginSolving and generateRandomBoard, making a search place one single per pass;
   * countSolutions runs with it false and places every single found in a sweep.
   */
  public boolean solvingPhase;
  /**
   * Makes the next startSolver keep workingGrid instead of clearing it; startSolver clears the
   * flag again.
   */
  public boolean keepGrid = false;
  public int generatorMode = 0;
  /**
   * Either a list position or a record id, depending on the step: showRenameBox and the name
   * search turn it into the record id that overwriteSave writes.
   */
  public int selectedSlot;
  public int selectedIndex;
  public int progressValue = 0;
  public int saveRecordId;
  /**
   * Number of complete grids found by countSolutions; the search stops as soon as it reaches 2.
   */
  public int solutionCount = 0;
  public int tickCounter = 0;
  /**
   * Recursive search calls started; stepCount counts calls finished, so the two are equal only
   * when the outermost call of a search returns.
   */
  public int maxSteps = 0;
  public int stepCount = 0;
  public int gaugeUpdateCounter = 0;
  /**
   * 1, 4 or 7 for the three levels and 0 for a custom game; it is also how many rejected cell
   * removals a generator makes before stopping, and it picks best-time record 2, 3 or 4.
   */
  public int difficulty = 0;
  /**
   * 1 removes random pairs, 2 removes mirrored pairs, 3 asks on every new game; stored in the
   * settings record.
   */
  public int generatorSetting = 3;
  public int row;
  public int col;
  public int boxColumn;
  /**
   * What appendStatusMessage adds: 1 for conflicting digits, 2 for an empty board.
   */
  public int messageType = 0;
  /**
   * Hint menu pick: 0 fills one cell, 1 marks wrong digits, 2 shows the whole solution.
   */
  public int hintType;
  /**
   * Position of a new best time in the table; 11 means it did not reach the top ten.
   */
  public int rank;
  public int recordIndex = 0;
  public int candidateCount = 0;
  public TextField redField;
  public TextField greenField;
  public TextField blueField;
  public TextField nameField;
  public String saveName;
  public String selectedName;
  public Gauge progressGauge;
  public boolean showTime = true;
  public boolean hasErrors;
  public boolean done;
  /**
   * Tells a search pass that singles were placed during the sweep, so it skips branching and loops
   * again.
   */
  public boolean pendingChange;
  public boolean solveCancelled = false;
  /**
   * Any hint used in the current game; saved with the game, shown in the result form, and it keeps
   * the time out of the table.
   */
  public boolean helpUsed = false;
  /**
   * Asks for a fresh random seed once the stopped generator search has unwound to its outermost
   * call.
   */
  public boolean retryPending = false;
  /**
   * Makes the next generator pass skip its solution count after a pair was put back.
   */
  public boolean searchRestart = false;
  /**
   * Chooses which editor the shared dialogColorMenu opens: true for dialog colours, false for
   * number dialog colours.
   */
  public boolean dialogColors = false;
  public long tempTime;
  public String tempName;
  /**
   * Tells the timer to watch languageChoice; cleared when the language form is left or a change is
   * applied.
   */
  public boolean languageMenuOpen = false;
  /**
   * Holds the locale characters at start-up; it is reused later as scratch for comparing save
   * names, as is inputChars.
   */
  public char[] localeChars = new char[40];
  public char[] inputChars = new char[40];
  public String storedName;
  public boolean nameMatches;
  /**
   * Makes the next validateBoard skip its canvas update; every call resets it, so it must be set
   * again before each call that needs it.
   */
  public boolean recheckOnly;
  public boolean boardFull;
  public boolean conflictFound;
  public byte singleCandidate;
  /**
   * Board being thinned by the generators: plain digits 1-9, with 0 for blanks.
   */
  public int[][] puzzleBoard = new int[9][9];
  /**
   * Candidates matching puzzleBoard; eliminateCandidates and clearCandidates keep them in step
   * after each change, so each count starts from them without a full recompute.
   */
  public boolean[][][] savedCandidates = new boolean[9][9][9];
  /**
   * Candidate table indexed [row][column][digit - 1]; true means the digit can still go there.
   */
  public boolean[][][] candidates = new boolean[9][9][9];
  public TextBox nameBox;
  /**
   * Interface strings of the current language, filled by LanguageTables and looked up by index.
   */
  public String[] labels = new String[139];
  public LanguageTables localeLoader;
  public int language = 0;
  /**
   * Set to 1 to ask the timer to check the canvas board and solve it; the timer resets it to 0
   * before doing the work.
   */
  public int solveRequested = 0;
  /**
   * Makes the next solveFrom call rebuild candidates from givenGrid first; set once a search has
   * placed singles.
   */
  public boolean candidatesStale = false;
  public Command loadCommand;
  public Command selectCommand;
  public Command deleteCommand;
  public Command cancelCommand;
  /**
   * Commands are told apart by object identity, not by label, so each slot must stay a distinct
   * Command.
   */
  public Command[] commands = new Command[30];
  
  /**
   * Sets up the whole app before startApp runs: language, stored settings, labels, commands, the
   * timer and the main menu. Labels must be loaded before commands and menus are built, because
   * those copy strings from it.
   */
  public Sudoku_2()
  {
    // Default colour choices for slots 1 to 19, kept when no settings record can be read.
    this.colorIndices[1] = 1;this.colorIndices[2] = 8;this.colorIndices[3] = 1;this.colorIndices[4] = 2;this.colorIndices[5] = 4;this.colorIndices[6] = 8;this.colorIndices[7] = 9;this.colorIndices[8] = 7;this.colorIndices[9] = 10;this.colorIndices[10] = 3;this.colorIndices[11] = 3;this.colorIndices[12] = 8;this.colorIndices[13] = 8;this.colorIndices[14] = 9;this.colorIndices[15] = 1;this.colorIndices[16] = 3;this.colorIndices[17] = 8;this.colorIndices[18] = 9;this.colorIndices[19] = 1;

    // pick Czech or Slovak from the device locale, English otherwise
    this.localeChars = System.getProperty("microedition.locale").toCharArray();
    // Example: with locale cs-CZ, index 0 is 'c' followed by 's', so language becomes 1 and i
    // jumps to the last index, which ends the scan.
    for (int i = 0; i < System.getProperty("microedition.locale").length(); i++)
    {
      if ((this.localeChars[i] == 'c') && (i + 1 < System.getProperty("microedition.locale").length()) && (this.localeChars[(i + 1)] == 's'))
      {
        this.language = 1;
        i = System.getProperty("microedition.locale").length() - 1;
      }
      if ((this.localeChars[i] == 's') && (i + 1 < System.getProperty("microedition.locale").length()) && (this.localeChars[(i + 1)] == 'k'))
      {
        this.language = 2;
        i = System.getProperty("microedition.locale").length() - 1;
      }
    }
    try
    {
      // Record 1 holds the settings in the order read below. A missing record or short data
      // throws; fields read before the failure keep their new values and the rest keep their
      // defaults. A stored language replaces the locale guess.
      this.store = RecordStore.openRecordStore("nastavenisudokual", true);
      byte[] record = this.store.getRecord(1);
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
      this.autoChecking = in.readBoolean();
      this.generatorSetting = in.readShort();
      for (int i = 1; i < 20; i++) {
        this.colorIndices[i] = in.readShort();
      }
      for (int i = 0; i < 4; i++) {
        for (int j = 0; j < 20; j++) {
          this.colors[i][j] = in.readShort();
        }
      }
      this.highlightLines = in.readBoolean();
      this.showTime = in.readBoolean();
      this.language = in.readShort();
    }
    catch (Exception ex) {}
    finally
    {
      try
      {
        this.store.closeRecordStore();
      }
      catch (Exception ex) {}
    }
    // The label tables are filled here before createCommands and createMainMenu copy strings out
    // of them; the loader is dropped afterwards.
    this.localeLoader = new LanguageTables(this);
    if (this.language == 0) {
      this.localeLoader.loadEnglish();
    }
    if (this.language == 1) {
      this.localeLoader.loadCzech();
    }
    if (this.language == 2) {
      this.localeLoader.loadSlovak();
    }
    this.localeLoader = null;
    System.gc();
    createCommands();
    // Fixed-delay task every 100 ms on java.util.Timer's single background thread. While one tick
    // is running the solver or the generator, no other tick runs, so the clock and the polls wait.
    new Timer().schedule(new TimerTask()
    {
      public final void run()
      {
        // The request is cleared first; the board is then checked for conflicts and for at least
        // one digit before any search starts.
        if (solveRequested == 1)
        {
          solveRequested = 0;
          messageType = 0;
          currentForm = new Form(labels[100]);
          stopSearch = false;
          generatingPuzzle = false;
          validateBoard();
          if (hasErrors)
          {
            messageType = 1;
            appendStatusMessage();
          }
          // Counts filled cells in any encoding; a board with none gets message 2 and blocks
          // solving.
          int count = 0;
          for (int j = 0; j < 9; j++) {
            for (int k = 0; k < 9; k++) if (gameCanvas.grid[j][k] > 0) {
                count++;
              }
          }
          if (count < 1)
          {
            messageType = 2;
            appendStatusMessage();
            hasErrors = true;
          }
          // Any message is shown with commands[4], which goes back to the board.
          if (messageType > 0) {
            showCurrentForm();
          }
          if (!hasErrors)
          {
            showSolving();
            beginSolving();
          }
        }
        // Applies a language as soon as another entry is picked, without waiting for a command.
        if ((languageMenuOpen) && (languageChoice.getSelectedIndex() != language))
        {
          language = languageChoice.getSelectedIndex();
          changeLanguage();
        }
        // Example: an editor opens on entry 3 with lastChoiceIndex 10. The first tick sees neither
        // a repeat nor index 10, and only stores 3. The next tick sees 3 again and saves it as
        // pendingSelection. Moving to 10 then opens the custom form once, and choosingValue keeps
        // it from reopening until another entry is picked.
        if (valueFormShown)
        {
          if (!choosingValue)
          {
            if (valueChoice.getSelectedIndex() == lastChoiceIndex) {
              pendingSelection = valueChoice.getSelectedIndex();
            } else if (valueChoice.getSelectedIndex() == 10)
            {
              showColorInput();
              choosingValue = true;
            }
          }
          if ((choosingValue) && (valueChoice.getSelectedIndex() != 10)) {
            choosingValue = false;
          }
          lastChoiceIndex = valueChoice.getSelectedIndex();
        }
        // ending a game clears the board on the event thread, under the same lock
        synchronized (Sudoku_2.this) { if (gameActive)
        {
          // The flag is cleared before the result form is shown, so the form appears once per
          // solved board.
          if (gameCanvas.allCorrect)
          {
            gameCanvas.allCorrect = false;
            showGameInfo();
          }
          // A new-game request from startGame is handled here, so puzzle generation runs on this
          // thread rather than the event thread.
          if (gameCanvas.generationPending) {
            generateGame();
          }
          if (!gameCanvas.paused)
          {
            if (!gameCanvas.enteringPuzzle)
            {
              // Ten ticks make one second. The digits then carry like an hh:mm:ss clock, with [1]
              // the last seconds digit and [6] the first hours digit; for example, 00:09:59 plus
              // one second carries through [1], [2], [3] and [4] to 00:10:00.
              tickCounter += 1;
              if (tickCounter == 10)
              {
                tickCounter = 0;
                gameCanvas.timeDigits[1] += 1;
                gameCanvas.repaint();
              }
              if (gameCanvas.timeDigits[1] == 10)
              {
                gameCanvas.timeDigits[1] = 0;
                gameCanvas.timeDigits[2] += 1;
              }
              if (gameCanvas.timeDigits[2] == 6)
              {
                gameCanvas.timeDigits[2] = 0;
                gameCanvas.timeDigits[3] += 1;
              }
              if (gameCanvas.timeDigits[3] == 10)
              {
                gameCanvas.timeDigits[3] = 0;
                gameCanvas.timeDigits[4] += 1;
              }
              if (gameCanvas.timeDigits[4] == 6)
              {
                gameCanvas.timeDigits[4] = 0;
                gameCanvas.timeDigits[5] += 1;
              }
              if (gameCanvas.timeDigits[5] == 10)
              {
                gameCanvas.timeDigits[5] = 0;
                gameCanvas.timeDigits[6] += 1;
              }
            }
            // When the canvas asks to be shown again, it is paused, repainted and made current,
            // then the request is cleared.
            if (gameCanvas.showPending == 1)
            {
              gameCanvas.paused = true;
              gameCanvas.repaint();
              display.setCurrent(gameCanvas);
              gameCanvas.showPending = 0;
            }
          }
        } }
      }
    }, 100L, 100L);
    this.display = Display.getDisplay(this);
    try
    {
      // Images load in order; the first one that fails stops the rest, and those slots stay null,
      // which List.append accepts.
      this.icons[0] = Image.createImage("/1.png");
      this.icons[1] = Image.createImage("/2.png");
      this.icons[2] = Image.createImage("/3.png");
      this.icons[3] = Image.createImage("/4.png");
      this.icons[4] = Image.createImage("/5.png");
      this.icons[5] = Image.createImage("/6.png");
      this.icons[6] = Image.createImage("/7.png");
    }
    catch (IOException ex) {}
    createMainMenu();
    this.display.setCurrent(this.mainMenu);
  }
  
  /**
   * All setup happens in the constructor, so starting or resuming needs no work here.
   */
  public void startApp() {}
  
  public void pauseApp() {}
  
  /**
   * Writes the settings record only when a value differs from the stored one or no record exists,
   * using the same field order the constructor reads. If reading fails part-way, changed keeps
   * whatever it was set to before the failure.
   */
  public void destroyApp(boolean unconditional)
  {
    int changed = 0;
    try
    {
      this.store = RecordStore.openRecordStore("nastavenisudokual", true);
      if (this.store.getNumRecords() != 0)
      {
        byte[] record = this.store.getRecord(1);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        if (this.autoChecking != in.readBoolean()) {
          changed = 1;
        }
        if (this.generatorSetting != in.readShort()) {
          changed = 1;
        }
        for (int j = 1; j < 20; j++) {
          if (this.colorIndices[j] != in.readShort()) {
            changed = 1;
          }
        }
        for (int j = 0; j < 4; j++) {
          for (int k = 0; k < 20; k++) {
            if (this.colors[j][k] != in.readShort()) {
              changed = 1;
            }
          }
        }
        if (this.highlightLines != in.readBoolean()) {
          changed = 1;
        }
        if (this.showTime != in.readBoolean()) {
          changed = 1;
        }
        if (this.language != in.readShort()) {
          changed = 1;
        }
      }
      else {
        changed = 1;
      }
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    if (changed == 1)
    {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      RecordStore recordStore = null;
      try
      {
        recordStore = RecordStore.openRecordStore("nastavenisudokual", true);
        out.writeBoolean(this.autoChecking);
        out.writeShort(this.generatorSetting);
        for (int j = 1; j < 20; j++) {
          out.writeShort(this.colorIndices[j]);
        }
        for (int j = 0; j < 4; j++) {
          for (int k = 0; k < 20; k++) {
            out.writeShort(this.colors[j][k]);
          }
        }
        out.writeBoolean(this.highlightLines);
        out.writeBoolean(this.showTime);
        out.writeShort(this.language);
        byte[] bytes = buffer.toByteArray();
        // On an empty store addRecord creates record 1; otherwise record 1 is replaced in place.
        if (recordStore.getNumRecords() == 0) {
          recordStore.addRecord(bytes, 0, bytes.length);
        } else
          recordStore.setRecord(1, bytes, 0, bytes.length);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      finally
      {
        try
        {
          recordStore.closeRecordStore();
          out.close();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Handles commands in two stages. First it matches the Command object. Then, for IMPLICIT lists,
   * it matches the screen the event came from and acts on the selected entry. Every command raised
   * on a list also reaches that second stage, so back commands set ignoreCommands and
   * deleteCommand sets deletePending to steer the list blocks. loadCommand and selectCommand have
   * no branch of their own and act like a pick through the list blocks. Both flags are cleared at
   * the end.
   */
  public void commandAction(Command command, Displayable displayable)
  {
    if (command == this.commands[12])
    {
      this.languageMenuOpen = false;
      this.display.setCurrent(this.optionsMenu);
    }
    if (command == this.commands[13]) {
      try
      {
        // Example: 300 in the first field shows the error form and keeps the old colour; an empty
        // field makes parseInt throw, which leads to the same form.
        if (Integer.parseInt(this.redField.getString()) > 255) showErrorForm();
        else if (Integer.parseInt(this.greenField.getString()) > 255) showErrorForm();
        else if (Integer.parseInt(this.blueField.getString()) > 255) showErrorForm();
        else
        {
          // Accepted values go to slot selectedIndex + 1, and the slot takes the choice group's
          // current entry, the custom one that opened this form.
          this.colors[1][(this.selectedIndex + 1)] = Integer.parseInt(this.redField.getString());
          this.colors[2][(this.selectedIndex + 1)] = Integer.parseInt(this.greenField.getString());
          this.colors[3][(this.selectedIndex + 1)] = Integer.parseInt(this.blueField.getString());
          this.colorIndices[(this.selectedIndex + 1)] = (this.valueChoice.getSelectedIndex() + 1);
          this.display.setCurrent(this.currentForm);
        }
      }
      catch (Exception ex)
      {
        showErrorForm();
      }
    }
    // The solver runs on the timer thread, so this handler only raises flags; the search sees
    // stopSearch on its next pass, and solveCancelled makes it reopen the typed puzzle when it
    // unwinds.
    if (command == this.cancelCommand)
    {
      this.currentForm = new Form(this.labels[21]);
      this.currentForm.append(this.labels[13]);
      this.display.setCurrent(this.currentForm);
      this.stopSearch = true;
      this.solveCancelled = true;
    }
    if (command == this.commands[16])
    {
      // The name goes to the new rank, and entries 1 to 10 are written back to the record picked
      // by recordIndex, so entry 11, the one pushed out, is dropped.
      this.playerNames[this.rank] = this.nameField.getString();
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      RecordStore recordStore = null;
      try
      {
        recordStore = RecordStore.openRecordStore("nastavenisudokual", true);
        for (int i = 1; i < 11; i++)
        {
          out.writeUTF(this.playerNames[i]);
          out.writeLong(this.bestTimes[i]);
        }
        byte[] bytes = buffer.toByteArray();
        recordStore.setRecord(this.recordIndex, bytes, 0, bytes.length);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      finally
      {
        try
        {
          recordStore.closeRecordStore();
          out.close();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      this.display.setCurrent(this.mainMenu);
    }
    if (command == this.commands[28])
      this.display.setCurrent(this.optionsMenu);
    if (command == this.commands[23])
    {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      try
      {
        RecordStore recordStore = RecordStore.openRecordStore("nastavenisudokual", true);
        // Records 2 to 4 must exist before setRecord can replace them.
        if (recordStore.getNumRecords() < 4) ensureRecords();
        // Each of records 2 to 4 starts with ten entries holding labels[23] and time -1, the empty
        // marker that showBestTimes checks.
        for (int i = 2; i < 5; i++)
        {
          for (int j = 1; j < 11; j++)
          {
            out.writeUTF(this.labels[23]);
            out.writeLong(-1L);
          }
          byte[] bytes = buffer.toByteArray();
          recordStore.setRecord(i, bytes, 0, bytes.length);
        }
        recordStore.closeRecordStore();
      }
      catch (Exception ex) {}
      this.display.setCurrent(this.optionsMenu);
    }
    if (command == this.commands[29]) {
      this.display.setCurrent(this.nameBox);
    }
    if (command == this.commands[11])
    {
      this.display.setCurrent(this.colorMenu);
      this.ignoreCommands = true;
    }
    if (command == this.commands[22])
    {
      // helpUsed is set before the hint runs, so the result form notes the help and the time is
      // kept out of the table.
      this.helpUsed = true;
      applyHint();
    }
    if (command == this.commands[27])
    {
      this.display.setCurrent(this.hintMenu);
    }
    if (command == this.commands[15])
    {
      // A game finished with help skips the best-time table.
      if (!this.helpUsed) enterBestTime(); else {
        this.display.setCurrent(this.mainMenu);
      }
    }
    if (command == this.commands[14])
    {
      this.display.setCurrent(this.inputForm);
    }
    if (command == this.commands[20])
    {
      // The list is rebuilt after the delete so the removed save disappears from it.
      deleteSave();
      if (this.fromSaveList) showSaveMenu(); else {
        showLoadMenu();
      }
    }
    if (command == this.commands[25])
    {
      if (this.fromSaveList) {
        this.display.setCurrent(this.savedList);
      } else {
        this.display.setCurrent(this.loadMenu);
      }
    }
    if (command == this.commands[21])
    {
      // Writes to selectedSlot, which by now is a record id set by showRenameBox or by the name
      // search below.
      this.saveName = this.nameBox.getString();
      overwriteSave();
    }
    if (command == this.deleteCommand)
    {
      this.deletePending = true;
    }
    if (command == this.commands[18])
    {
      this.saveName = this.nameBox.getString();
      showOverwriteConfirm();
    }
    if (command == this.commands[17])
    {
      this.saveName = this.nameBox.getString();
      // Looks for a live save whose name matches character by character, so names differing only
      // in case count as different. A match keeps its record id and asks before overwriting;
      // otherwise the game goes to a free or new record.
      this.nameMatches = false;
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        for (int i = 1; i < this.store.getNumRecords() + 1; i++)
        {
          byte[] record = this.store.getRecord(i);
          DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
          if (!in.readBoolean())
          {
            this.storedName = in.readUTF();
            int j = 0;
            this.localeChars = this.storedName.toCharArray();
            this.inputChars = this.saveName.toCharArray();
            if (this.saveName.length() == this.storedName.length())
            {
              this.nameMatches = true;
              for (int k = 0; k < this.saveName.length(); k++) {
                if (this.localeChars[k] != this.inputChars[k]) this.nameMatches = false;
              } } else { this.nameMatches = false;
            }
            if (this.nameMatches)
            {
              this.selectedSlot = i;
              // Setting i to the last record id ends the search at the first match.
              i = this.store.getNumRecords();
            }
          }
        }
        this.store.closeRecordStore();
      }
      catch (Exception ex) {}
      if (!this.nameMatches) {
        saveGame();
      } else
        showSaveExists();
    }
    if (command == this.commands[9])
    {
      this.ignoreCommands = true;
      this.display.setCurrent(this.optionsMenu);
    }
    if (command == this.commands[10]) {
      this.display.setCurrent(this.bestTimesMenu);
    }
    if (command == this.commands[24])
    {
      this.gameCanvas.paused = false;
      this.display.setCurrent(this.gameCanvas);
    }
    if (command == this.commands[19])
    {
      this.display.setCurrent(this.mainMenu);
      // This takes the same lock as the timer's game block, so a tick either finishes with the old
      // canvas or sees gameActive false, and never reads the null canvas.
      synchronized (this) { this.gameActive = false;
        this.gameCanvas = null;
      }
      System.gc();
    }
    if (command == this.commands[7])
    {
      // Stores the current entry, then puts the choice group back on pendingSelection; commands[6]
      // stores the entry again when the editor is closed.
      this.colorIndices[(this.selectedIndex + 1)] = (this.valueChoice.getSelectedIndex() + 1);
      this.valueChoice.setSelectedIndex(this.pendingSelection, true);
      this.display.setCurrent(this.currentForm);
    }
    if (command == this.commands[6])
    {
      // Example: game colour 11 is slot 12, which is not above 12, so the game colour menu
      // returns; number dialog slots 13-16 and dialog slots 17-19 return to dialogColorMenu.
      this.colorIndices[(this.selectedIndex + 1)] = (this.valueChoice.getSelectedIndex() + 1);
      this.valueFormShown = false;
      if (this.selectedIndex + 1 > 12) {
        this.display.setCurrent(this.dialogColorMenu);
      } else {
        this.display.setCurrent(this.gameColorMenu);
      }
    }
    if (command == this.commands[8])
    {
      if (this.linesChoice.getSelectedIndex() == 0) this.highlightLines = false;
      if (this.linesChoice.getSelectedIndex() == 1) this.highlightLines = true;
      if (this.timeChoice.getSelectedIndex() == 0) this.showTime = false;
      if (this.timeChoice.getSelectedIndex() == 1) this.showTime = true;
      this.display.setCurrent(this.optionsMenu);
    }
    if (command == this.commands[2])
    {
      if (this.checkingChoice.getSelectedIndex() == 0) this.autoChecking = false;
      if (this.checkingChoice.getSelectedIndex() == 1) this.autoChecking = true;
      // Choice positions 0 to 2 map to settings 1 to 3.
      if (this.generatorChoice.getSelectedIndex() == 0) this.generatorSetting = 1;
      if (this.generatorChoice.getSelectedIndex() == 1) this.generatorSetting = 2;
      if (this.generatorChoice.getSelectedIndex() == 2) this.generatorSetting = 3;
      this.display.setCurrent(this.optionsMenu);
    }
    if (command == this.commands[0])
    {
      // solutionGrid still holds the typed puzzle from beginSolving, so the input screen reopens
      // with the player's digits instead of an empty board.
      this.keepGrid = true;
      for (this.row = 0; this.row < 9; this.row += 1) {
        for (this.col = 0; this.col < 9; this.col += 1) { this.workingGrid[this.row][this.col] = this.solutionGrid[this.row][this.col];
        }
      }
      startSolver();
    }
    if (command == this.commands[26])
      this.display.setCurrent(this.savedList);
    if (command == this.commands[5])
      this.display.setCurrent(this.savedList);
    if (command == this.commands[4])
    {
      this.gameCanvas.paused = false;
      this.display.setCurrent(this.gameCanvas);
      this.ignoreCommands = true;
    }
    if (command == this.commands[3])
    {
      this.display.setCurrent(this.newGameMenu);
      this.ignoreCommands = true;
    }
    if (command == this.commands[1])
    {
      this.display.setCurrent(this.mainMenu);
      this.ignoreCommands = true;
    }
    if (displayable == this.mainMenu)
    {
      // Entry order matches createMainMenu: new game, solver, load, best times, options, about,
      // exit.
      switch (this.mainMenu.getSelectedIndex())
      {
      case 0: 
        showNewGameMenu();
        break;
      case 1: 
        startSolver();
        break;
      case 2: 
        showLoadMenu();
        break;
      case 3: 
        showBestTimesMenu();
        break;
      case 4: 
        showOptionsMenu();
        break;
      case 5: 
        showAbout();
        break;
      case 6: 
        destroyApp(true);
        notifyDestroyed();
      }
    }
    if (displayable == this.newGameMenu)
    {
      int newgameselected = this.newGameMenu.getSelectedIndex();
      if (!this.ignoreCommands) {
        switch (newgameselected)
        {
        case 0: 
          this.difficulty = 1;
          // With setting 3 the player picks the generator for each game; otherwise startGame uses
          // the stored setting.
          if (this.generatorSetting == 3) { showGeneratorMenu();
          } else
            startGame();
          break;
        case 1: 
          this.difficulty = 4;
          if (this.generatorSetting == 3) { showGeneratorMenu();
          } else
            startGame();
          break;
        case 2: 
          this.difficulty = 7;
          if (this.generatorSetting == 3) { showGeneratorMenu();
          } else
            startGame();
          break;
        case 3: 
          this.difficulty = 0;
          // A custom game has difficulty 0, so it is never ranked in the best times.
          startCustomGame();
        }
      }
    }
    if (displayable == this.bestTimesMenu)
    {
      int besttimesselected = this.bestTimesMenu.getSelectedIndex();
      // The three levels share one handler; showBestTimes reads record selectedSlot + 2.
      this.selectedSlot = besttimesselected;
      if (!this.ignoreCommands) {
        switch (besttimesselected)
        {
        case 0: 
          showBestTimes();
          break;
        case 1: 
          showBestTimes();
          break;
        case 2: 
          showBestTimes();
        }
      }
    }
    if (displayable == this.hintMenu)
    {
      int hintselected = this.hintMenu.getSelectedIndex();
      if (!this.ignoreCommands)
      {
        this.hintType = hintselected;
        showHelpConfirm();
      }
    }
    if (displayable == this.generatorMenu)
    {
      int generatorselected = this.generatorMenu.getSelectedIndex();
      if (!this.ignoreCommands)
      {
        // generatorMode first takes the stored setting; position 0 then picks random pairs and
        // position 1 mirrored pairs.
        this.generatorMode = this.generatorSetting;
        if (generatorselected == 0)
        {
          this.generatorMode = 1;
          startGame();
        }
        if (generatorselected == 1)
        {
          this.generatorMode = 2;
          startGame();
        }
      }
    }
    if (displayable == this.optionsMenu)
    {
      int optionsselected = this.optionsMenu.getSelectedIndex();
      if (!this.ignoreCommands) {
        switch (optionsselected)
        {
        case 0: 
          showLanguageSettings();
          break;
        case 1: 
          showGameOptions();
          break;
        case 2: 
          showDisplayOptions();
          break;
        case 3: 
          showColorMenu();
          break;
        case 4: 
          showResetScores();
          break;
        }
      }
    }
    if (displayable == this.savedList)
    {
      int savedselected = this.savedList.getSelectedIndex();
      this.selectedSlot = savedselected;
      // Position 0 is the new-save entry, so selectedIndex counts live saves from 0. Example: a
      // pick at position 3 is the third live save, with selectedSlot 3 and selectedIndex 2.
      this.selectedIndex = (savedselected - 1);
      // Position 0 is not a save, so it can't be deleted.
      if ((this.deletePending) && (savedselected > 0))
      {
        this.fromSaveList = true;
        showDeleteConfirm();
      }
      if ((!this.deletePending) && (!this.ignoreCommands))
        if (savedselected == 0) { showSaveNameBox();
        } else
          showRenameBox();
    }
    if (displayable == this.loadMenu)
    {
      int loadselected = this.loadMenu.getSelectedIndex();
      this.selectedIndex = loadselected;
      // An empty list reports -1, which is ignored.
      if (loadselected > -1)
      {
        if (this.deletePending)
        {
          this.fromSaveList = false;
          showDeleteConfirm();
        }
        if ((!this.ignoreCommands) && (!this.deletePending)) {
          loadGame();
        }
      }
    }
    if (displayable == this.colorMenu)
    {
      int colorselected = this.colorMenu.getSelectedIndex();
      if (!this.ignoreCommands) {
        switch (colorselected)
        {
        case 0: 
          showGameColorMenu();
          break;
        case 1: 
          this.dialogColors = false;
          showNumberDialogColorMenu();
          break;
        case 2: 
          this.dialogColors = true;
          showDialogColorMenu();
        }
      }
    }
    if (displayable == this.dialogColorMenu)
    {
      int dialogcolorselected = this.dialogColorMenu.getSelectedIndex();
      if (!this.ignoreCommands)
      {
        this.selectedIndex = dialogcolorselected;
        if (!this.dialogColors) { showNumberDialogColorEditor();
        } else
          showDialogColorEditor();
      }
    }
    if (displayable == this.gameColorMenu)
    {
      int gamecolorselected = this.gameColorMenu.getSelectedIndex();
      if (!this.ignoreCommands)
      {
        this.selectedIndex = gamecolorselected;
        showGameColorEditor();
      }
    }
    // Both flags last for one event only.
    this.ignoreCommands = false;
    this.deletePending = false;
  }
  
  /**
   * Every slot is a distinct Command, so commands with the same label and type can still be told
   * apart. The label is fixed when a Command is created, so this runs again after a language
   * change.
   */
  public final void createCommands()
  {
    for (this.row = 0; this.row < 13; this.row += 1) this.commands[this.row] = new Command(this.labels[1], Command.BACK, 1);
    for (this.row = 13; this.row < 17; this.row += 1) this.commands[this.row] = new Command(this.labels[4], Command.SCREEN, 1);
    for (this.row = 17; this.row < 19; this.row += 1) this.commands[this.row] = new Command(this.labels[5], Command.SCREEN, 1);
    for (this.row = 19; this.row < 24; this.row += 1) this.commands[this.row] = new Command(this.labels[2], Command.SCREEN, 1);
    for (this.row = 24; this.row < 30; this.row += 1) this.commands[this.row] = new Command(this.labels[3], Command.BACK, 1);
    this.loadCommand = new Command(this.labels[6], Command.OK, 1);
    this.selectCommand = new Command(this.labels[7], Command.OK, 1);
    this.deleteCommand = new Command(this.labels[8], Command.OK, 1);
    this.cancelCommand = new Command(this.labels[9], Command.STOP, 1);
  }
  
  /**
   * Switches every screen to the language in language. A wait form in fixed text comes first,
   * since labels still holds the old strings; then the tables, commands and main menu are rebuilt
   * and the options menu is shown. It is called from the timer when the language choice changes.
   */
  public final void changeLanguage()
  {
    if (this.language == 0) this.currentForm = new Form("Loading");
    if (this.language == 1) this.currentForm = new Form("Nahr\u00e1vam");
    if (this.language == 2) this.currentForm = new Form("Nahr\u00e1vam");
    if (this.language == 0) this.currentForm.append("Please wait");
    if (this.language == 1) this.currentForm.append("Pros\u00edm \u010dekejte");
    if (this.language == 2) this.currentForm.append("Pros\u00edm \u010dakajte");
    this.display.setCurrent(this.currentForm);
    this.localeLoader = new LanguageTables(this);
    if (this.language == 0) this.localeLoader.loadEnglish();
    if (this.language == 1) this.localeLoader.loadCzech();
    if (this.language == 2) this.localeLoader.loadSlovak();
    this.localeLoader = null;
    System.gc();
    createCommands();
    createMainMenu();
    showOptionsMenu();
    this.languageMenuOpen = false;
  }
  
  /**
   * The entry order fixes the positions that commandAction's main menu switch expects; the loading
   * form shown while a board is built is also created here.
   */
  public final void createMainMenu()
  {
    this.mainMenu = new List(this.labels[11], List.IMPLICIT);
    this.loadingForm = new Form(this.labels[12]);
    this.loadingForm.append(this.labels[13]);
    this.mainMenu.append(this.labels[14], this.icons[5]);
    this.mainMenu.append(this.labels[15], this.icons[2]);
    this.mainMenu.append(this.labels[16], this.icons[4]);
    this.mainMenu.append(this.labels[17], this.icons[6]);
    this.mainMenu.append(this.labels[18], this.icons[1]);
    this.mainMenu.append(this.labels[19], this.icons[3]);
    this.mainMenu.append(this.labels[20], this.icons[0]);
    this.mainMenu.setCommandListener(this);
  }
  
  public final void showLanguageSettings()
  {
    this.currentForm = new Form(this.labels[56]);
    this.languageChoice = new ChoiceGroup(this.labels[41], Choice.EXCLUSIVE);
    this.languageChoice.append("English", null);
    this.languageChoice.append("\u010ce\u0161tina", null);
    this.languageChoice.append("Sloven\u010dina", null);
    this.languageChoice.setSelectedIndex(this.language, true);
    this.currentForm.addCommand(this.commands[12]);
    this.currentForm.append(this.languageChoice);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
    // Set after the form is shown, so the timer starts comparing the choice with language only
    // from then on.
    this.languageMenuOpen = true;
  }
  
  public final void showSaveExists()
  {
    this.inputForm = new Form(this.labels[24]);
    this.inputForm.append(this.labels[25]);
    // commands[21] overwrites the save found by the name search, and commands[29] goes back to the
    // name box.
    this.inputForm.addCommand(this.commands[21]);
    this.inputForm.addCommand(this.commands[29]);
    this.inputForm.setCommandListener(this);
    this.display.setCurrent(this.inputForm);
  }
  
  public final void showResetScores()
  {
    this.currentForm = new Form(this.labels[24]);
    this.currentForm.append(this.labels[27]);
    this.currentForm.addCommand(this.commands[23]);
    this.currentForm.addCommand(this.commands[28]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  /**
   * The clock stops while the menu is open; the entry order gives hintType 0 to 2.
   */
  public final void showHintMenu()
  {
    this.gameCanvas.paused = true;
    this.hintMenu = new List(this.labels[28], List.IMPLICIT);
    this.hintMenu.append(this.labels[29], null);
    this.hintMenu.append(this.labels[30], null);
    this.hintMenu.append(this.labels[31], null);
    this.hintMenu.addCommand(this.commands[4]);
    this.hintMenu.setCommandListener(this);
    this.display.setCurrent(this.hintMenu);
  }
  
  public final void showHelpConfirm()
  {
    this.currentForm = new Form(this.labels[24]);
    // The text depends on whether help was already used in this game.
    if (!this.helpUsed) this.currentForm.append(this.labels[33]);
    if (this.helpUsed) this.currentForm.append(this.labels[34]);
    this.currentForm.addCommand(this.commands[22]);
    this.currentForm.addCommand(this.commands[27]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void applyHint()
  {
    if (this.hintType == 0) { hintRandomCell();
    }
    if (this.hintType == 1) { markWrongCells();
    }
    if (this.hintType == 2) showSolution();
  }
  
  /**
   * Fills every cell whose workingGrid value is below 20 with its solution digit, so cells stored
   * as givens keep their value. It then removes the solve and hint commands and marks the game
   * over, ending play on this board.
   */
  public final void showSolution()
  {
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) { if (this.workingGrid[i][j] < 20) {
          this.gameCanvas.grid[i][j] = this.solutionGrid[i][j];
        }
      }
    }
    this.gameCanvas.removeCommand(this.gameCanvas.solveCommand);
    this.gameCanvas.removeCommand(this.gameCanvas.hintCommand);
    if (!this.autoChecking) this.gameCanvas.removeCommand(this.gameCanvas.checkCommand);
    this.gameCanvas.gameOver = true;
    this.gameCanvas.hideBack = true;
    this.gameCanvas.update();
    this.gameCanvas.repaint();
    this.gameCanvas.paused = false;
    this.display.setCurrent(this.gameCanvas);
  }
  
  /**
   * Collects every cell below 20 that doesn't hold its solution digit, whether empty, wrong or
   * marked, picks one at random and writes the solution digit plus 30. Example: a cell holding 13
   * whose solution is 7 becomes 37, and previousValue keeps 13.
   */
  public final void hintRandomCell()
  {
    int[][] moves = new int[4][82];
    this.candidateCount = 0;
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) { if ((this.gameCanvas.grid[i][j] < 20) && (this.gameCanvas.grid[i][j] != this.solutionGrid[i][j]))
        {
          moves[0][this.candidateCount] = i;
          moves[1][this.candidateCount] = j;
          moves[2][this.candidateCount] = this.solutionGrid[i][j];
          this.candidateCount += 1;
        }
      }
    }
    int i = Math.abs(this.random.nextInt()) % this.candidateCount;
    this.gameCanvas.previousValue = this.gameCanvas.grid[moves[0][i]][moves[1][i]];
    this.gameCanvas.grid[moves[0][i]][moves[1][i]] = (moves[2][i] + 30);
    this.gameCanvas.redrawCell(moves[0][i], moves[1][i], moves[2][i] + 30);
    this.gameCanvas.onCellChanged();
    this.gameCanvas.repaint();
    this.gameCanvas.paused = false;
    this.display.setCurrent(this.gameCanvas);
  }
  
  /**
   * Adds 10 to each plain player digit 1-9 that differs from the solution, giving it the 11-19
   * form also used for conflicts. Empty cells, givens, hint digits and cells already marked stay
   * as they are. Example: 4 where the solution is 6 becomes 14.
   */
  public final void markWrongCells()
  {
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) {
        if ((this.gameCanvas.grid[i][j] < 20) && (this.gameCanvas.grid[i][j] > 0) && (this.gameCanvas.grid[i][j] != this.solutionGrid[i][j]) && (this.gameCanvas.grid[i][j] < 10)) this.gameCanvas.grid[i][j] += 10;
      }
    }
    this.gameCanvas.update();
    this.gameCanvas.paused = false;
    this.gameCanvas.repaint();
    this.display.setCurrent(this.gameCanvas);
  }
  
  public final void showNameEntry()
  {
    this.nameField = new TextField(this.labels[35], "", 30, TextField.ANY);
    // The title shows the rank reached, such as 3 for third place.
    this.currentForm = new Form(this.labels[61] + " " + this.rank + ".");
    this.currentForm.append(this.nameField);
    this.currentForm.addCommand(this.commands[16]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void enterBestTime()
  {
    try
    {
      this.store = RecordStore.openRecordStore("nastavenisudokual", true);
      // Records 2 to 4 are created first so that getRecord below finds the table.
      if (this.store.getNumRecords() < 4) ensureRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    // Difficulties 1, 4 and 7 map to records 2, 3 and 4.
    if (this.difficulty == 1) this.recordIndex = 2;
    if (this.difficulty == 4) this.recordIndex = 3;
    if (this.difficulty == 7) this.recordIndex = 4;
    if (this.difficulty > 0)
    {
      try
      {
        this.store = RecordStore.openRecordStore("nastavenisudokual", true);
        byte[] record = this.store.getRecord(this.recordIndex);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        for (int i = 1; i < 11; i++)
        {
          this.playerNames[i] = in.readUTF();
          this.bestTimes[i] = in.readLong();
        }
        this.store.closeRecordStore();
      }
      catch (Exception ex) {}
      // elapsed time in seconds
      this.bestTimes[11] = (36000 * this.gameCanvas.timeDigits[6] + 3600 * this.gameCanvas.timeDigits[5] + 600 * this.gameCanvas.timeDigits[4] + 60 * this.gameCanvas.timeDigits[3] + 10 * this.gameCanvas.timeDigits[2] + this.gameCanvas.timeDigits[1]);
      this.playerNames[11] = "hrac";
      this.rank = 11;
      // bubble the new time up the table
      for (int i = 1; i < 12; i++)
      {
        // Example: the table holds 100, 200 and eight empty entries, and the new time is 150. The
        // empty entries are swapped below it until it reaches entry 3; then 150 < 200 swaps it to
        // entry 2; 150 < 100 fails, so rank ends at 2.
        if (this.bestTimes[(12 - i)] < this.bestTimes[(11 - i)])
        {
          this.rank -= 1;
          this.tempTime = this.bestTimes[(11 - i)];
          this.bestTimes[(11 - i)] = this.bestTimes[(12 - i)];
          this.bestTimes[(12 - i)] = this.tempTime;
          this.tempName = this.playerNames[(11 - i)];
          this.playerNames[(11 - i)] = this.playerNames[(12 - i)];
          this.playerNames[(12 - i)] = this.tempName;
        }
        // An empty entry above the moving time is swapped below it, so a time can climb past empty
        // places.
        if (this.bestTimes[(11 - i)] == -1L)
        {
          this.rank -= 1;
          this.tempTime = this.bestTimes[(11 - i)];
          this.bestTimes[(11 - i)] = this.bestTimes[(12 - i)];
          this.bestTimes[(12 - i)] = this.tempTime;
          this.tempName = this.playerNames[(11 - i)];
          this.playerNames[(11 - i)] = this.playerNames[(12 - i)];
          this.playerNames[(12 - i)] = this.tempName;
        }
      }
      // Rank 11 means every stored time was better, so no name is asked for.
      if (this.rank != 11)
      {
        showNameEntry();
        return;
      }
    }
    this.display.setCurrent(this.mainMenu);
  }
  
  /**
   * Lists the ten entries of record selectedSlot + 2; empty entries, stored as time -1, show
   * labels[23] and a dashed time.
   */
  public final void showBestTimes()
  {
    this.currentForm = new Form(this.labels[17]);
    try
    {
      this.store = RecordStore.openRecordStore("nastavenisudokual", true);
      byte[] record = this.store.getRecord(this.selectedSlot + 2);
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
      for (int i = 1; i < 11; i++)
      {
        int[] parts = new int[7];
        this.currentForm.append(i + "." + "\n");
        String name = in.readUTF();
        long time = in.readLong();
        long remaining = time;
        long total = time;
        if (time > -1L) { this.currentForm.append(name + "\n");
        } else {
          this.currentForm.append(this.labels[23] + "\n");
        }
        // Splits the seconds into six digits from the first hours digit down, dividing by 36000,
        // 3600, 600, 60, 10 and 1 in turn. Example: 5025 gives 0, 1, 2, 3, 4, 5 and prints
        // 01:23:45.
        int j = 7;
        for (int k = 0; k < 3; k++) {
          for (int m = 0; m < 2; m++)
          {
            j--;
            int unit = 0;
            if (2 - k == 0) unit = 1;
            if (2 - k == 1) unit = 60;
            if (2 - k == 2) unit = 3600;
            int step = 10 * (1 - m);
            if (step == 0) step = 1;
            parts[j] = ((int)remaining / (unit * step));
            remaining -= parts[j] * (unit * step);
          }
        }
        if (total > -1L)
        {
          this.currentForm.append(parts[6] + "" + parts[5] + ":" + parts[4] + "" + parts[3] + ":" + parts[2] + "" + parts[1] + "\n");
        }
        else
          this.currentForm.append("--:--:--\n");
      }
      this.currentForm.addCommand(this.commands[10]);
      this.currentForm.setCommandListener(this);
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    this.display.setCurrent(this.currentForm);
  }
  
  public final void showBestTimesMenu()
  {
    try
    {
      this.store = RecordStore.openRecordStore("nastavenisudokual", true);
      // Records 2 to 4 are created here so that showBestTimes can read them later.
      if (this.store.getNumRecords() < 4) ensureRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    this.bestTimesMenu = new List(this.labels[117], List.IMPLICIT);
    this.bestTimesMenu.append(this.labels[38], null);
    this.bestTimesMenu.append(this.labels[39], null);
    this.bestTimesMenu.append(this.labels[40], null);
    this.bestTimesMenu.addCommand(this.commands[1]);
    this.bestTimesMenu.setCommandListener(this);
    this.display.setCurrent(this.bestTimesMenu);
  }
  
  /**
   * Appends records until the settings store holds four; each appended record begins with ten
   * entries of an empty name and time -1.
   */
  public static void ensureRecords()
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(buffer);
    RecordStore store = null;
    try
    {
      store = RecordStore.openRecordStore("nastavenisudokual", true);
      int missing = 4 - store.getNumRecords();
      for (int i = 0; i < missing; i++)
      {
        for (int j = 1; j < 11; j++)
        {
          out.writeUTF("");
          out.writeLong(-1L);
        }
        byte[] bytes = buffer.toByteArray();
        store.addRecord(bytes, 0, bytes.length);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      try
      {
        store.closeRecordStore();
        out.close();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  public final void showColorMenu()
  {
    // Entries lead to the game colour menu, the number dialog colour menu and the dialog colour
    // menu, in that order.
    this.colorMenu = new List(this.labels[42], List.IMPLICIT);
    this.colorMenu.append(this.labels[43], null);
    this.colorMenu.append(this.labels[44], null);
    this.colorMenu.append(this.labels[45], null);
    this.colorMenu.addCommand(this.commands[9]);
    this.colorMenu.setCommandListener(this);
    this.display.setCurrent(this.colorMenu);
  }
  
  public final void showGameColorMenu()
  {
    // Twelve entries, positions 0 to 11, edit colour slots 1 to 12.
    this.gameColorMenu = new List(this.labels[42], List.IMPLICIT);
    this.gameColorMenu.append(this.labels[46], null);
    this.gameColorMenu.append(this.labels[47], null);
    this.gameColorMenu.append(this.labels[48], null);
    this.gameColorMenu.append(this.labels[49], null);
    this.gameColorMenu.append(this.labels[138], null);
    this.gameColorMenu.append(this.labels[50], null);
    this.gameColorMenu.append(this.labels[51], null);
    this.gameColorMenu.append(this.labels[52], null);
    this.gameColorMenu.append(this.labels[53], null);
    this.gameColorMenu.append(this.labels[54], null);
    this.gameColorMenu.append(this.labels[62], null);
    this.gameColorMenu.append(this.labels[55], null);
    this.gameColorMenu.addCommand(this.commands[11]);
    this.gameColorMenu.setCommandListener(this);
    this.display.setCurrent(this.gameColorMenu);
  }
  
  public final void showDialogColorMenu()
  {
    // Three entries, which showDialogColorEditor maps to slots 17 to 19.
    this.dialogColorMenu = new List(this.labels[42], List.IMPLICIT);
    this.dialogColorMenu.append(this.labels[57], null);
    this.dialogColorMenu.append(this.labels[58], null);
    this.dialogColorMenu.append(this.labels[59], null);
    this.dialogColorMenu.addCommand(this.commands[11]);
    this.dialogColorMenu.setCommandListener(this);
    this.display.setCurrent(this.dialogColorMenu);
  }
  
  public final void showNumberDialogColorMenu()
  {
    // Four entries, which showNumberDialogColorEditor maps to slots 13 to 16.
    this.dialogColorMenu = new List(this.labels[42], List.IMPLICIT);
    this.dialogColorMenu.append(this.labels[57], null);
    this.dialogColorMenu.append(this.labels[58], null);
    this.dialogColorMenu.append(this.labels[63], null);
    this.dialogColorMenu.append(this.labels[64], null);
    this.dialogColorMenu.addCommand(this.commands[11]);
    this.dialogColorMenu.setCommandListener(this);
    this.display.setCurrent(this.dialogColorMenu);
  }
  
  public final void showDialogColorEditor()
  {
    this.currentForm = new Form(this.labels[42]);
    // lastChoiceIndex starts at 10, so a slot already on the custom entry doesn't reopen the
    // custom form on the first tick.
    this.lastChoiceIndex = 10;
    if (this.selectedIndex == 0) this.valueChoice = new ChoiceGroup(this.labels[57], Choice.EXCLUSIVE);
    if (this.selectedIndex == 1) this.valueChoice = new ChoiceGroup(this.labels[58], Choice.EXCLUSIVE);
    if (this.selectedIndex == 2) this.valueChoice = new ChoiceGroup(this.labels[59], Choice.EXCLUSIVE);
    // Adding 16 turns positions 0 to 2 into selectedIndex 16 to 18, which are slots 17 to 19.
    this.selectedIndex += 16;
    this.valueChoice.append(this.labels[69], null);
    this.valueChoice.append(this.labels[70], null);
    this.valueChoice.append(this.labels[71], null);
    this.valueChoice.append(this.labels[137], null);
    this.valueChoice.append(this.labels[72], null);
    this.valueChoice.append(this.labels[73], null);
    this.valueChoice.append(this.labels[74], null);
    this.valueChoice.append(this.labels[75], null);
    this.valueChoice.append(this.labels[76], null);
    this.valueChoice.append(this.labels[77], null);
    this.valueChoice.append(this.labels[78], null);
    this.currentForm.append(this.valueChoice);
    // colorIndices is 1-based, so entry 11 (custom) selects position 10.
    this.valueChoice.setSelectedIndex(this.colorIndices[(this.selectedIndex + 1)] - 1, true);
    this.currentForm.addCommand(this.commands[6]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
    this.valueFormShown = true;
  }
  
  public final void showNumberDialogColorEditor()
  {
    this.currentForm = new Form(this.labels[42]);
    this.lastChoiceIndex = 10;
    if (this.selectedIndex == 0) this.valueChoice = new ChoiceGroup(this.labels[57], Choice.EXCLUSIVE);
    if (this.selectedIndex == 1) this.valueChoice = new ChoiceGroup(this.labels[58], Choice.EXCLUSIVE);
    if (this.selectedIndex == 2) this.valueChoice = new ChoiceGroup(this.labels[63], Choice.EXCLUSIVE);
    if (this.selectedIndex == 3) this.valueChoice = new ChoiceGroup(this.labels[64], Choice.EXCLUSIVE);
    // Adding 12 turns positions 0 to 3 into selectedIndex 12 to 15, which are slots 13 to 16.
    this.selectedIndex += 12;
    this.valueChoice.append(this.labels[69], null);
    this.valueChoice.append(this.labels[70], null);
    this.valueChoice.append(this.labels[71], null);
    this.valueChoice.append(this.labels[137], null);
    this.valueChoice.append(this.labels[72], null);
    this.valueChoice.append(this.labels[73], null);
    this.valueChoice.append(this.labels[74], null);
    this.valueChoice.append(this.labels[75], null);
    this.valueChoice.append(this.labels[76], null);
    this.valueChoice.append(this.labels[77], null);
    this.valueChoice.append(this.labels[78], null);
    this.currentForm.append(this.valueChoice);
    this.valueChoice.setSelectedIndex(this.colorIndices[(this.selectedIndex + 1)] - 1, true);
    this.currentForm.addCommand(this.commands[6]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
    this.valueFormShown = true;
  }
  
  public final void showGameColorEditor()
  {
    this.currentForm = new Form(this.labels[42]);
    this.lastChoiceIndex = 10;
    // The game colour editor keeps selectedIndex 0 to 11 as it is, which are slots 1 to 12.
    if (this.selectedIndex == 0) this.valueChoice = new ChoiceGroup(this.labels[63], Choice.EXCLUSIVE);
    if (this.selectedIndex == 1) this.valueChoice = new ChoiceGroup(this.labels[84], Choice.EXCLUSIVE);
    if (this.selectedIndex == 2) this.valueChoice = new ChoiceGroup(this.labels[85], Choice.EXCLUSIVE);
    if (this.selectedIndex == 3) this.valueChoice = new ChoiceGroup(this.labels[86], Choice.EXCLUSIVE);
    if (this.selectedIndex == 4) this.valueChoice = new ChoiceGroup(this.labels[37], Choice.EXCLUSIVE);
    if (this.selectedIndex == 5) this.valueChoice = new ChoiceGroup(this.labels[87], Choice.EXCLUSIVE);
    if (this.selectedIndex == 6) this.valueChoice = new ChoiceGroup(this.labels[88], Choice.EXCLUSIVE);
    if (this.selectedIndex == 7) this.valueChoice = new ChoiceGroup(this.labels[89], Choice.EXCLUSIVE);
    if (this.selectedIndex == 8) this.valueChoice = new ChoiceGroup(this.labels[58], Choice.EXCLUSIVE);
    if (this.selectedIndex == 9) this.valueChoice = new ChoiceGroup(this.labels[64], Choice.EXCLUSIVE);
    if (this.selectedIndex == 10) this.valueChoice = new ChoiceGroup(this.labels[10], Choice.EXCLUSIVE);
    if (this.selectedIndex == 11) this.valueChoice = new ChoiceGroup(this.labels[92], Choice.EXCLUSIVE);
    this.valueChoice.append(this.labels[69], null);
    this.valueChoice.append(this.labels[70], null);
    this.valueChoice.append(this.labels[71], null);
    this.valueChoice.append(this.labels[137], null);
    this.valueChoice.append(this.labels[72], null);
    this.valueChoice.append(this.labels[73], null);
    this.valueChoice.append(this.labels[74], null);
    this.valueChoice.append(this.labels[75], null);
    this.valueChoice.append(this.labels[76], null);
    this.valueChoice.append(this.labels[77], null);
    this.valueChoice.append(this.labels[78], null);
    this.currentForm.append(this.valueChoice);
    this.valueChoice.setSelectedIndex(this.colorIndices[(this.selectedIndex + 1)] - 1, true);
    this.currentForm.addCommand(this.commands[6]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
    this.valueFormShown = true;
  }
  
  public final void showDisplayOptions()
  {
    this.currentForm = new Form(this.labels[93]);
    this.linesChoice = new ChoiceGroup(this.labels[94], Choice.EXCLUSIVE);
    this.linesChoice.append(this.labels[95], null);
    this.linesChoice.append(this.labels[96], null);
    // Position 0 means off and 1 means on, for both choices, as commands[8] reads them back.
    if (!this.highlightLines) this.linesChoice.setSelectedIndex(0, true);
    if (this.highlightLines) this.linesChoice.setSelectedIndex(1, true);
    this.timeChoice = new ChoiceGroup(this.labels[97], Choice.EXCLUSIVE);
    this.timeChoice.append(this.labels[98], null);
    this.timeChoice.append(this.labels[99], null);
    if (!this.showTime) this.timeChoice.setSelectedIndex(0, true);
    if (this.showTime) this.timeChoice.setSelectedIndex(1, true);
    this.currentForm.append(this.timeChoice);
    this.currentForm.append(this.linesChoice);
    this.currentForm.addCommand(this.commands[8]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void showErrorForm()
  {
    Form errorForm = new Form(this.labels[100]);
    errorForm.append(this.labels[101]);
    // commands[14] goes back to the value form, so a bad value can be corrected.
    errorForm.addCommand(this.commands[14]);
    errorForm.setCommandListener(this);
    this.display.setCurrent(errorForm);
  }
  
  public final void showColorInput()
  {
    // Numeric fields of at most three characters; commands[13] rejects values above 255.
    this.redField = new TextField(this.labels[102], "", 3, TextField.NUMERIC);
    this.greenField = new TextField(this.labels[103], "", 3, TextField.NUMERIC);
    this.blueField = new TextField(this.labels[104], "", 3, TextField.NUMERIC);
    this.inputForm = new Form(this.labels[105]);
    this.inputForm.append(this.labels[106]);
    this.inputForm.append(this.redField);
    this.inputForm.append(this.greenField);
    this.inputForm.append(this.blueField);
    this.inputForm.addCommand(this.commands[7]);
    this.inputForm.addCommand(this.commands[13]);
    this.inputForm.setCommandListener(this);
    this.display.setCurrent(this.inputForm);
  }
  
  /**
   * Finds the name of the (selectedIndex + 1)-th live save by skipping free slots, for the
   * question shown before deleting.
   */
  public final void showDeleteConfirm()
  {
    int count = 0;
    int matched = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      count = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    for (int k = 1; k < count + 1; k++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(k);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        matched++;
        if (in.readBoolean()) { matched--;
        }
        if (matched == this.selectedIndex + 1) { this.selectedName = in.readUTF();
        }
        this.store.closeRecordStore();
      } catch (Exception ex) {}
    }
    this.currentForm = new Form(this.labels[107]);
    this.currentForm.append(this.labels[108] + " " + this.selectedName + "?");
    this.currentForm.addCommand(this.commands[20]);
    this.currentForm.addCommand(this.commands[25]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void showSaveNameBox()
  {
    int count = 0;
    int matched = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      // Here matched holds the record count and count becomes the number of live saves.
      matched = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    for (int k = 1; k < matched + 1; k++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(k);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        count++;
        if (in.readBoolean()) { count--;
        }
        this.store.closeRecordStore();
      } catch (Exception ex) {}
    }
    // At 200 live saves no new save is allowed, and an error form is shown instead of the name
    // box.
    if (count > 199)
    {
      this.currentForm = new Form(this.labels[100]);
      this.currentForm.append(this.labels[110]);
      this.currentForm.addCommand(this.commands[5]);
      this.currentForm.setCommandListener(this);
      this.display.setCurrent(this.currentForm);
    }
    else {
      this.nameBox = new TextBox(this.labels[111], "", 40, TextField.ANY);
      this.nameBox.addCommand(this.commands[17]);
      this.nameBox.addCommand(this.commands[5]);
      this.nameBox.setCommandListener(this);
      this.display.setCurrent(this.nameBox);
    }
  }
  
  /**
   * Turns the list ordinal in selectedSlot into a record id and opens the name box filled with
   * that save's current name.
   */
  public final void showRenameBox()
  {
    int count = 0;
    int matched = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      count = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    for (int k = 1; k < count + 1; k++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(k);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        matched++;
        if (in.readBoolean()) { matched--;
        }
        // The saved list has the new-save entry at position 0, so its position equals the ordinal
        // of the live save.
        if (matched == this.selectedSlot) { this.selectedName = in.readUTF();
          // overwriteSave writes the record the chosen save stands in
          this.selectedSlot = k;
          k = count;
        }
        this.store.closeRecordStore();
      } catch (Exception ex) {}
    }
    this.nameBox = new TextBox(this.labels[111], this.selectedName, 40, TextField.ANY);
    this.nameBox.addCommand(this.commands[18]);
    this.nameBox.addCommand(this.commands[5]);
    this.nameBox.setCommandListener(this);
    this.display.setCurrent(this.nameBox);
  }
  
  public final void showOverwriteConfirm()
  {
    this.currentForm = new Form(this.labels[112]);
    this.currentForm.append(this.labels[113] + " " + this.selectedName + "?");
    this.currentForm.addCommand(this.commands[21]);
    this.currentForm.addCommand(this.commands[26]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  /**
   * Deleting replaces a record with a free marker instead of calling deleteRecord, because every
   * loop here walks ids 1 to getNumRecords(), and a deleted id would throw in getRecord.
   */
  public final void deleteSave()
  {
    int count = 0;
    int matched = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      count = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    for (int k = 1; k < count + 1; k++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(k);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        matched++;
        if (in.readBoolean()) { matched--;
        }
        if (matched == this.selectedIndex + 1)
        {
          // a record holding only "true" marks a free slot
          ByteArrayOutputStream buffer = new ByteArrayOutputStream();
          DataOutputStream out = new DataOutputStream(buffer);
          RecordStore recordStore = null;
          try
          {
            recordStore = RecordStore.openRecordStore("ulozenisudokual", true);
            out.writeBoolean(true);
            byte[] bytes = buffer.toByteArray();
            recordStore.setRecord(k, bytes, 0, bytes.length);
          }
          catch (Exception ex)
          {
            ex.printStackTrace();
          }
          finally
          {
            try
            {
              recordStore.closeRecordStore();
              out.close();
            }
            catch (Exception ex)
            {
              ex.printStackTrace();
            }
          }
        }
        this.store.closeRecordStore();
      } catch (Exception ex) {}
    }
  }
  
  /**
   * Writes the current game over record selectedSlot and returns to the board. Layout: not-free
   * flag, name, 81 canvas cells, 7 clock digits, difficulty, helpUsed, 81 solution cells. The same
   * layout is used by writeSaveSlot and appendSave, and loadGame reads it back.
   */
  public final void overwriteSave()
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(buffer);
    RecordStore recordStore = null;
    try
    {
      recordStore = RecordStore.openRecordStore("ulozenisudokual", true);
      out.writeBoolean(false);
      out.writeUTF(this.saveName);
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) out.writeShort(this.gameCanvas.grid[i][j]);
      }
      for (int i = 0; i < 7; i++) { out.writeShort(this.gameCanvas.timeDigits[i]);
      }
      out.writeShort(this.difficulty);
      out.writeBoolean(this.helpUsed);
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) out.writeShort(this.solutionGrid[i][j]);
      }
      byte[] bytes = buffer.toByteArray();
      recordStore.setRecord(this.selectedSlot, bytes, 0, bytes.length);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      try
      {
        recordStore.closeRecordStore();
        out.close();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    this.gameCanvas.paused = false;
    this.display.setCurrent(this.gameCanvas);
  }
  
  /**
   * Reuses the first free record through writeSaveSlot; only when there is none does appendSave
   * add a record.
   */
  public final void saveGame()
  {
    int count = 0;
    int matched = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      count = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    for (int k = 1; k < count + 1; k++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(k);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        // matched makes only the first free record take the save.
        if ((in.readBoolean()) && (matched == 0)) {
          this.saveRecordId = k;
          matched = 1;
          writeSaveSlot();
        }
        this.store.closeRecordStore();
      } catch (Exception ex) {}
    }
    if (matched == 0) { appendSave();
    }
    this.gameCanvas.paused = false;
    this.display.setCurrent(this.gameCanvas);
  }
  
  /**
   * Writes the save layout into record saveRecordId, a free slot found by saveGame.
   */
  public final void writeSaveSlot()
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(buffer);
    RecordStore recordStore = null;
    try
    {
      recordStore = RecordStore.openRecordStore("ulozenisudokual", true);
      out.writeBoolean(false);
      out.writeUTF(this.saveName);
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) out.writeShort(this.gameCanvas.grid[i][j]);
      }
      for (int i = 0; i < 7; i++) { out.writeShort(this.gameCanvas.timeDigits[i]);
      }
      out.writeShort(this.difficulty);
      out.writeBoolean(this.helpUsed);
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) out.writeShort(this.solutionGrid[i][j]);
      }
      byte[] bytes = buffer.toByteArray();
      recordStore.setRecord(this.saveRecordId, bytes, 0, bytes.length);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      try
      {
        recordStore.closeRecordStore();
        out.close();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  /**
   * Adds the save as a new record at the end of the store.
   */
  public final void appendSave()
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(buffer);
    RecordStore recordStore = null;
    try
    {
      recordStore = RecordStore.openRecordStore("ulozenisudokual", true);
      out.writeBoolean(false);
      out.writeUTF(this.saveName);
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) out.writeShort(this.gameCanvas.grid[i][j]);
      }
      for (int i = 0; i < 7; i++) { out.writeShort(this.gameCanvas.timeDigits[i]);
      }
      out.writeShort(this.difficulty);
      out.writeBoolean(this.helpUsed);
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) out.writeShort(this.solutionGrid[i][j]);
      }
      byte[] bytes = buffer.toByteArray();
      recordStore.addRecord(bytes, 0, bytes.length);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      try
      {
        recordStore.closeRecordStore();
        out.close();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  public final void showGeneratorMenu()
  {
    this.generatorMenu = new List(this.labels[130], List.IMPLICIT);
    // Position 0 picks random pairs (mode 1) and position 1 mirrored pairs (mode 2).
    this.generatorMenu.append(this.labels[129], null);
    this.generatorMenu.append(this.labels[120], null);
    this.generatorMenu.addCommand(this.commands[3]);
    this.generatorMenu.setCommandListener(this);
    this.display.setCurrent(this.generatorMenu);
  }
  
  /**
   * Opens an empty input board marked as a custom game; gameActive is set last, after the canvas
   * flags are in place.
   */
  public final void startCustomGame()
  {
    this.helpUsed = false;
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) this.workingGrid[i][j] = 0;
    }
    for (int i = 0; i < 7; i++) this.savedTimer[i] = 0;
    this.display.setCurrent(this.loadingForm);
    this.gameCanvas = new BoardCanvas(this);
    this.gameCanvas.repaint();
    this.gameCanvas.customGame = true;
    this.gameCanvas.enteringPuzzle = true;
    this.gameActive = true;
  }
  
  public final void showNewGameMenu()
  {
    this.newGameMenu = new List(this.labels[117], List.IMPLICIT);
    this.newGameMenu.append(this.labels[38], null);
    this.newGameMenu.append(this.labels[39], null);
    this.newGameMenu.append(this.labels[40], null);
    this.newGameMenu.append(this.labels[121], null);
    this.newGameMenu.addCommand(this.commands[1]);
    this.newGameMenu.setCommandListener(this);
    this.display.setCurrent(this.newGameMenu);
  }
  
  /**
   * Prepares a generated game. gameActive is off while the canvas and gauge are replaced, and it
   * is set again only after generationPending, so the next timer tick runs generateGame.
   */
  public final void startGame()
  {
    this.helpUsed = false;
    this.gameActive = false;
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) this.workingGrid[i][j] = 0;
    }
    for (int i = 0; i < 7; i++) this.savedTimer[i] = 0;
    this.gameCanvas = new BoardCanvas(this);
    this.progressValue = 0;
    this.currentForm = new Form(this.labels[122]);
    this.currentForm.append(this.labels[123]);
    // The gauge range 3 + difficulty covers one step when the seed grid is completed, one in
    // generateNewPuzzle, one after the first blanks and one per rejected pair. Example: medium, 4,
    // gives a range of 7.
    this.progressGauge = new Gauge(this.labels[124], false, 3 + this.difficulty, 0);
    this.currentForm.append(this.progressGauge);
    this.display.setCurrent(this.currentForm);
    this.gameCanvas.generationPending = true;
    this.gameActive = true;
  }
  
  public final void showAbout()
  {
    this.currentForm = new Form(this.labels[19]);
    this.currentForm.append(new StringItem(this.labels[125], "Jan Novak"));
    this.currentForm.append(new StringItem(this.labels[126], "jan.novak@mail.example"));
    this.currentForm.append(new StringItem(this.labels[127], "http://www.sudoku.example"));
    this.currentForm.append(new StringItem(this.labels[128], "1.5.0"));
    this.currentForm.addCommand(this.commands[1]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void showOptionsMenu()
  {
    // Entry order matches the options switch in commandAction: language, game options, display,
    // colours, score reset.
    this.optionsMenu = new List(this.labels[18], List.IMPLICIT);
    this.optionsMenu.append(this.labels[56], null);
    this.optionsMenu.append(this.labels[43], null);
    this.optionsMenu.append(this.labels[131], null);
    this.optionsMenu.append(this.labels[132], null);
    this.optionsMenu.append(this.labels[133], null);
    this.optionsMenu.addCommand(this.commands[1]);
    this.optionsMenu.setCommandListener(this);
    this.display.setCurrent(this.optionsMenu);
  }
  
  /**
   * Shows the checking and generator settings; commands[2] maps positions back to autoChecking and
   * generatorSetting 1 to 3.
   */
  public final void showGameOptions()
  {
    this.currentForm = new Form(this.labels[134]);
    this.checkingChoice = new ChoiceGroup(this.labels[135], Choice.EXCLUSIVE);
    this.checkingChoice.append(this.labels[136], null);
    this.checkingChoice.append(this.labels[81], null);
    this.generatorChoice = new ChoiceGroup(this.labels[130], Choice.EXCLUSIVE);
    this.generatorChoice.append(this.labels[129], null);
    this.generatorChoice.append(this.labels[120], null);
    this.generatorChoice.append(this.labels[119], null);
    if (!this.autoChecking) this.checkingChoice.setSelectedIndex(0, true);
    if (this.autoChecking) this.checkingChoice.setSelectedIndex(1, true);
    if (this.generatorSetting == 1) this.generatorChoice.setSelectedIndex(0, true);
    if (this.generatorSetting == 2) this.generatorChoice.setSelectedIndex(1, true);
    if (this.generatorSetting == 3) this.generatorChoice.setSelectedIndex(2, true);
    this.currentForm.append(this.checkingChoice);
    this.currentForm.append(this.generatorChoice);
    this.currentForm.addCommand(this.commands[2]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void showSolving()
  {
    this.currentForm = new Form(this.labels[116]);
    this.currentForm.append(this.labels[118]);
    // The range of 1 is only a start value; solveFrom resets the maximum to the number of calls
    // started every fifth finished call.
    this.progressGauge = new Gauge(this.labels[116], false, 1, 0);
    this.currentForm.append(this.progressGauge);
    this.currentForm.addCommand(this.cancelCommand);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  /**
   * Pauses the board and shows the difficulty, the time in clock form and any note of help used;
   * commands[15] then decides whether the time is ranked.
   */
  public final void showGameInfo()
  {
    this.gameCanvas.paused = true;
    this.currentForm = new Form(this.labels[115]);
    this.currentForm.append(this.labels[114] + "\n");
    if (this.difficulty == 1) this.currentForm.append(this.labels[109] + " " + this.labels[38] + "\n");
    if (this.difficulty == 4) this.currentForm.append(this.labels[109] + " " + this.labels[39] + "\n");
    if (this.difficulty == 7) this.currentForm.append(this.labels[109] + " " + this.labels[40] + "\n");
    if (this.difficulty == 0) this.currentForm.append(this.labels[109] + " " + this.labels[91] + "\n");
    this.currentForm.append(this.labels[60] + " " + this.gameCanvas.timeDigits[6] + this.gameCanvas.timeDigits[5] + ":" + this.gameCanvas.timeDigits[4] + this.gameCanvas.timeDigits[3] + ":" + this.gameCanvas.timeDigits[2] + this.gameCanvas.timeDigits[1] + "\n");
    if (this.helpUsed) { this.currentForm.append(this.labels[90]);
    }
    this.currentForm.addCommand(this.commands[15]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void appendStatusMessage()
  {
    if (this.messageType == 1) this.currentForm.append(this.labels[83]);
    if (this.messageType == 2) { this.currentForm.append(this.labels[82]);
    }
  }
  
  public final void showCurrentForm()
  {
    this.currentForm.addCommand(this.commands[4]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  public final void generateGame()
  {
    // The request is cleared first; a new canvas is made only after generateNewPuzzle has filled
    // workingGrid and solutionGrid.
    this.gameCanvas.generationPending = false;
    generateNewPuzzle();
    this.gameCanvas = new BoardCanvas(this);
  }
  
  /**
   * Lists the names of live saves in record order, so position p is the (p + 1)-th live save,
   * which loadGame and showDeleteConfirm count in the same way.
   */
  public final void showLoadMenu()
  {
    int count = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      count = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    this.loadMenu = new List(this.labels[16], List.IMPLICIT);
    for (int j = 1; j < count + 1; j++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(j);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        if (!in.readBoolean()) {
          this.loadMenu.append(in.readUTF(), this.icons[4]);
        }
        this.store.closeRecordStore();
      }
      catch (Exception ex) {}
    }
    this.loadMenu.addCommand(this.commands[1]);
    this.loadMenu.addCommand(this.loadCommand);
    this.loadMenu.addCommand(this.deleteCommand);
    this.loadMenu.setCommandListener(this);
    this.display.setCurrent(this.loadMenu);
  }
  
  public final void loadGame()
  {
    int count = 0;
    int matched = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      count = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    for (int k = 1; k < count + 1; k++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(k);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        // A free slot cancels its own increment, so matched counts only live saves.
        if (in.readBoolean()) { matched--;
        }
        matched++;
        if (matched == this.selectedIndex + 1)
        {
          try
          {
            this.store = RecordStore.openRecordStore("ulozenisudokual", true);
            this.store.getRecord(k);
            DataInputStream in1 = new DataInputStream(new ByteArrayInputStream(record));
            in1.readBoolean();
            in1.readUTF();
            // Fields are read in the order the save writers use: the canvas grid into workingGrid,
            // the clock into savedTimer, then difficulty, helpUsed and the solution.
            for (int ii = 0; ii < 9; ii++) { for (int jj = 0; jj < 9; jj++) this.workingGrid[ii][jj] = in1.readShort();
              }
            for (int ii = 0; ii < 7; ii++) { this.savedTimer[ii] = in1.readShort();
            }
            this.difficulty = in1.readShort();
            this.helpUsed = in1.readBoolean();
            for (int ii = 0; ii < 9; ii++) { for (int jj = 0; jj < 9; jj++) this.solutionGrid[ii][jj] = in1.readShort();
              }
            this.store.closeRecordStore();
          } catch (Exception ex) {}
        }
        this.store.closeRecordStore();
      }
      catch (Exception ex) {}
    }
    // A fresh canvas is built for the loaded state as a normal game, not an input board.
    this.display.setCurrent(this.loadingForm);
    this.gameCanvas = new BoardCanvas(this);
    this.gameCanvas.repaint();
    this.gameCanvas.customGame = false;
    this.gameCanvas.enteringPuzzle = false;
    this.gameActive = true;
  }
  
  /**
   * Pauses the board and lists the saves behind a new-save entry at position 0, so positions are
   * one higher than in the load list.
   */
  public final void showSaveMenu()
  {
    this.gameCanvas.paused = true;
    int count = 0;
    try
    {
      this.store = RecordStore.openRecordStore("ulozenisudokual", true);
      count = this.store.getNumRecords();
      this.store.closeRecordStore();
    }
    catch (Exception ex) {}
    this.savedList = new List(this.labels[80], List.IMPLICIT);
    this.savedList.append(this.labels[79], null);
    for (int j = 1; j < count + 1; j++) {
      try
      {
        this.store = RecordStore.openRecordStore("ulozenisudokual", true);
        byte[] record = this.store.getRecord(j);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        if (!in.readBoolean()) {
          this.savedList.append(in.readUTF(), this.icons[4]);
        }
        this.store.closeRecordStore();
      }
      catch (Exception ex) {}
    }
    this.savedList.addCommand(this.commands[4]);
    this.savedList.addCommand(this.selectCommand);
    this.savedList.addCommand(this.deleteCommand);
    this.savedList.setCommandListener(this);
    this.display.setCurrent(this.savedList);
  }
  
  public final void showExitConfirm()
  {
    this.gameCanvas.paused = true;
    this.currentForm = new Form(this.labels[20]);
    // labels[68] is shown for normal play and for an empty custom board, labels[67] for the
    // solver's input board.
    if (!this.gameCanvas.enteringPuzzle) this.currentForm.append(this.labels[68]); else if (!this.gameCanvas.customGame) {
      this.currentForm.append(this.labels[67]);
    }
    if ((this.gameCanvas.enteringPuzzle) && (this.gameCanvas.customGame)) this.currentForm.append(this.labels[68]);
    this.currentForm.addCommand(this.commands[19]);
    this.currentForm.addCommand(this.commands[24]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  /**
   * Builds candidates from givenGrid: all digits start possible, each given removes its digit from
   * its row, column and box, and every filled cell ends with no candidates.
   */
  public final void computeCandidates()
  {
    for (byte k = 1; k < 10; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) {
        for (byte n = 0; n < 9; n = (byte)(n + 1)) this.candidates[m][n][(k - 1)] = true;
      }
    }
    // givens are stored either plain or offset by 20
    for (byte k = 1; k < 10; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) {
        for (byte n = 0; n < 9; n = (byte)(n + 1)) {
          for (byte p = 0; p < 2; p = (byte)(p + 1)) { if (this.givenGrid[m][n] == k + 20 * p)
            {
              for (byte q = 0; q < 9; q = (byte)(q + 1))
              {
                this.candidates[m][q][(k - 1)] = false;
                this.candidates[q][n][(k - 1)] = false;
              }
            }
          } }
      }
    }
    for (byte k = 1; k < 10; k = (byte)(k + 1)) {
      for (byte m = 0; m < 3; m = (byte)(m + 1)) {
        for (byte n = 0; n < 3; n = (byte)(n + 1)) {
          for (byte p = 0; p < 3; p = (byte)(p + 1)) {
            for (byte q = 0; q < 3; q = (byte)(q + 1)) {
              byte r = (byte)(m * 3 + p);
              this.boxColumn = n * 3 + q;
              // s covers both forms, plain k and k + 20.
              for (byte s = 0; s < 2; s = (byte)(s + 1)) { if (this.givenGrid[r][this.boxColumn] == k + 20 * s)
                {
                  for (byte t = 0; t < 3; t = (byte)(t + 1)) {
                    for (byte u = 0; u < 3; u = (byte)(u + 1)) {
                      this.candidates[m * 3 + t][n * 3 + u][(k - 1)] = false;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    for (byte k = 0; k < 9; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) { if (this.givenGrid[k][m] > 0) {
          for (byte n = 1; n < 10; n = (byte)(n + 1)) { this.candidates[k][m][(n - 1)] = false;
          }
        }
      }
    }
  }
  
  /**
   * Recursive backtracking over givenGrid and the shared candidates; digit > 0 first places that
   * digit at (row, col). Each pass checks for a full board or a dead end, places singles, or else
   * branches. On return it updates the counters that tell the outermost call apart, and at that
   * call it runs the retry, completion or cancel handling.
   */
  private void solveFrom(int row, int col, int digit)
  {
    this.singleCandidate = 0;
    byte[][] cells = new byte[9][9];
    boolean[][] saved = new boolean[9][9];
    int finished = 0;
    // Counts the call as started; stepCount counts it as finished at the end.
    this.maxSteps += 1;
    int changed = 0;
    // Rebuilt from givenGrid, which the parent has just set to its own board.
    if (this.candidatesStale) { computeCandidates();
    }
    for (byte k = 0; k < 9; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) { cells[k][m] = ((byte)this.givenGrid[k][m]);
      }
    }
    // The placed digit is removed from its row, column and box, and the cell gets no candidates.
    if (digit > 0)
    {
      cells[row][col] = ((byte)digit);
      for (byte k = 0; k < 9; k = (byte)(k + 1)) { this.candidates[row][k][(digit - 1)] = false;
      }
      for (byte m = 0; m < 9; m = (byte)(m + 1)) { this.candidates[m][col][(digit - 1)] = false;
      }
      int boxRow = 0;
      int boxCol = 0;
      if (row > 2) boxRow = 1;
      if (row > 5) boxRow = 2;
      if (col > 2) boxCol = 1;
      if (col > 5) boxCol = 2;
      for (byte m = 0; m < 3; m = (byte)(m + 1)) {
        for (byte n = 0; n < 3; n = (byte)(n + 1)) { this.candidates[boxRow * 3 + m][boxCol * 3 + n][(digit - 1)] = false;
        }
      }
      for (byte n = 1; n < 10; n = (byte)(n + 1)) { this.candidates[row][col][(n - 1)] = false;
      }
    }
    while (finished == 0)
    {
      if (this.stopSearch)
      {
        finished = 1;
        this.done = true;
      }
      // finished and done start true and are cleared if any cell is still empty.
      if (!this.stopSearch)
      {
        this.done = false;
        finished = 1;
        this.done = true;
        for (byte k = 0; k < 9; k = (byte)(k + 1))
        {
          for (byte m = 0; m < 9; m = (byte)(m + 1))
          {
            if (cells[k][m] == 0)
            {
              finished = 0;
              this.done = false;
            }
          }
        }
        // a cell without any candidate means a dead end
        for (byte m = 0; m < 9; m = (byte)(m + 1)) {
          for (byte n = 0; n < 9; n = (byte)(n + 1)) { if (cells[m][n] == 0)
            {
              int cnt = 0;
              for (byte scanned = 1; scanned < 10; scanned = (byte)(scanned + 1)) { if (this.candidates[m][n][(scanned - 1)]) cnt++;
              }
              if (cnt == 0)
              {
                finished = 1;
                this.done = true;
              }
            }
          }
        }
        // fill cells that have a single candidate
        for (byte m = 0; m < 9; m = (byte)(m + 1))
        {
          for (byte n = 0; n < 9; n = (byte)(n + 1))
          {
            if (!this.done)
            {
              int cnt = 0;
              for (byte p = 1; p < 10; p = (byte)(p + 1)) { if (this.candidates[m][n][(p - 1)]) cnt++;
              }
              if (cnt == 1)
              {
                // With solvingPhase, one single is placed per pass and the scan ends at once;
                // otherwise every single in the sweep is placed and pendingChange makes the pass
                // repeat.
                if (this.solvingPhase) this.done = true; else {
                  this.pendingChange = true;
                }
                for (byte scanned = 1; scanned < 10; scanned = (byte)(scanned + 1)) { if (this.candidates[m][n][(scanned - 1)]) this.singleCandidate = scanned;
                }
                changed = 1;
                // The placed digit is removed from its row, column and box, just as at the start
                // of the call.
                cells[m][n] = this.singleCandidate;
                for (byte q = 0; q < 9; q = (byte)(q + 1)) { this.candidates[m][q][(this.singleCandidate - 1)] = false;
                }
                for (byte q = 0; q < 9; q = (byte)(q + 1)) { this.candidates[q][n][(this.singleCandidate - 1)] = false;
                }
                int s = 0;
                int sc = 0;
                if (m > 2) s = 1;
                if (m > 5) s = 2;
                if (n > 2) sc = 1;
                if (n > 5) sc = 2;
                for (byte t = 0; t < 3; t = (byte)(t + 1)) {
                  for (byte u = 0; u < 3; u = (byte)(u + 1)) { this.candidates[s * 3 + t][sc * 3 + u][(this.singleCandidate - 1)] = false;
                  }
                }
                for (byte q = 1; q < 10; q = (byte)(q + 1)) { this.candidates[m][n][(q - 1)] = false;
                }
                if (this.solvingPhase)
                {
                  m = 8;
                  n = 8;
                }
              }
            }
          }
        }
        if (this.pendingChange)
        {
          this.done = true;
          this.pendingChange = false;
        }
        // otherwise branch on the first cell with the fewest candidates
        if (!this.done) {
          // Example: if the first cell with two candidates is (0,3) with 2 and 8, the search tries
          // 2 there, puts plane 2 back, then tries 8, and this level ends after both.
          for (byte m = 2; m < 10; m = (byte)(m + 1)) {
            for (byte n = 0; n < 9; n = (byte)(n + 1)) {
              for (byte p = 0; p < 9; p = (byte)(p + 1)) {
                if (!this.done)
                {
                  int cnt = 0;
                  for (byte q = 1; q < 10; q = (byte)(q + 1)) { if (this.candidates[n][p][(q - 1)]) cnt++;
                  }
                  if ((cnt == m) && (!this.done))
                  {
                    // The options are copied first, because the recursive calls change candidates
                    // for this cell.
                    boolean[] options = new boolean[9];
                    for (byte scanned = 1; scanned < 10; scanned = (byte)(scanned + 1)) {
                      options[(scanned - 1)] = this.candidates[n][p][(scanned - 1)];
                    }
                    for (byte scanned = 1; scanned < 10; scanned = (byte)(scanned + 1))
                    {
                      if (options[(scanned - 1)])
                      {
                        for (byte q = 0; q < 9; q = (byte)(q + 1))
                        {
                          for (byte r = 0; r < 9; r = (byte)(r + 1)) {
                            // givenGrid gets this level's board, so the child continues from it;
                            // only the candidate plane of the tried digit is saved here and put
                            // back afterwards.
                            this.givenGrid[q][r] = cells[q][r];
                            saved[q][r] = this.candidates[q][r][(scanned - 1)];
                          }
                        }
                        // Once a grid is complete, stopSearch keeps the remaining options from
                        // being tried.
                        if (!this.stopSearch) { solveFrom(n, p, scanned);
                        }
                        for (byte q = 0; q < 9; q = (byte)(q + 1)) {
                          for (byte r = 0; r < 9; r = (byte)(r + 1)) { this.candidates[q][r][(scanned - 1)] = saved[q][r];
                          }
                        }
                      }
                    }
                    // Pushing all three loop counters to their ends stops the scan after one
                    // branching cell, and the pass loop exits.
                    n = 8;
                    p = 8;
                    m = 9;
                    finished = 1;
                    this.done = true;
                  }
                }
              }
            }
          }
        }
      }
    }
    this.stepCount += 1;
    if (!this.generatingPuzzle)
    {
      // Only the solver moves this gauge: every fifth finished call sets its range to the calls
      // started and its value to the calls finished.
      this.gaugeUpdateCounter += 1;
      if (this.gaugeUpdateCounter == 5)
      {
        this.gaugeUpdateCounter = 0;
        this.progressGauge.setMaxValue(this.maxSteps);
        this.progressGauge.setValue(this.stepCount);
      }
    }
    // A seed still unsolved after 50 finished calls is dropped; the search unwinds, and its
    // outermost call asks for a new seed.
    if ((this.generatingPuzzle) && (!this.stopSearch) && (this.stepCount > 50))
    {
      this.stopSearch = true;
      this.retryPending = true;
    }
    if ((this.stepCount == this.maxSteps) && (this.retryPending))
    {
      this.retryPending = false;
      generateRandomBoard();
    }
    // Checks this call's own board; only the call that filled the last cell sees it full.
    this.boardFull = true;
    for (byte k = 0; k < 9; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) { if (cells[k][m] == 0) {
          this.boardFull = false;
        }
      }
    }
    if (this.boardFull)
    {
      if (this.generatingPuzzle)
      {
        // While generating, the completed grid goes to workingGrid and adds one step to the
        // new-game gauge.
        this.stopSearch = true;
        for (byte k = 0; k < 9; k = (byte)(k + 1)) {
          for (byte m = 0; m < 9; m = (byte)(m + 1)) { this.workingGrid[k][m] = cells[k][m];
          }
        }
        this.progressValue += 1;
        this.progressGauge.setValue(this.progressValue);
      }
      if (!this.generatingPuzzle)
      {
        for (byte k = 0; k < 9; k = (byte)(k + 1)) {
          for (byte m = 0; m < 9; m = (byte)(m + 1)) { this.workingGrid[k][m] = cells[k][m];
          }
        }
        this.stopSearch = true;
      }
    }
    // At the outermost exit of a solve, checkComplete decides between the solved board and the
    // failure form.
    if ((!this.solveCancelled) && (this.solvingPhase) && (!this.fillingPuzzle) && (!this.generatingPuzzle) && (this.stepCount == this.maxSteps)) { checkComplete();
    }
    // After a cancel, the typed puzzle in solutionGrid is reopened for editing and the flags are
    // reset.
    if ((this.solveCancelled) && (this.solvingPhase) && (!this.fillingPuzzle) && (!this.generatingPuzzle) && (this.stepCount == this.maxSteps))
    {
      this.keepGrid = true;
      for (byte k = 0; k < 9; k = (byte)(k + 1)) {
        for (byte m = 0; m < 9; m = (byte)(m + 1)) { this.workingGrid[k][m] = this.solutionGrid[k][m];
        }
      }
      startSolver();
      this.keepGrid = false;
      this.solveCancelled = false;
      this.stopSearch = false;
    }
    // A seed that couldn't be completed without hitting the limit is replaced by a new one.
    if ((this.generatingPuzzle) && (this.stepCount == this.maxSteps) && (!this.stopSearch)) { generateRandomBoard();
    }
    if (changed == 1) { this.candidatesStale = true;
    }
    if (!this.stopSearch) {
      System.gc();
    }
    if (this.stepCount == this.maxSteps)
      System.gc();
  }
  
  /**
   * Takes the typed board as the starting board, keeping a copy in solutionGrid, then drops the
   * canvas and runs the solver from fresh counters and candidates.
   */
  public final void beginSolving()
  {
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++)
      {
        this.solutionGrid[i][j] = this.gameCanvas.grid[i][j];
        this.givenGrid[i][j] = this.gameCanvas.grid[i][j];
      }
    }
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) { this.workingGrid[i][j] = 0;
      }
    }
    // The canvas is dropped before the search, so the solver works from the copied grids only.
    this.gameCanvas = null;
    System.gc();
    this.generatingPuzzle = false;
    this.stopSearch = false;
    this.fillingPuzzle = false;
    this.solutionCount = 0;
    this.stepCount = 0;
    this.maxSteps = 0;
    this.gaugeUpdateCounter = 0;
    this.currentForm = new Form(this.labels[66]);
    this.solvingPhase = true;
    computeCandidates();
    solveFrom(0, 0, 0);
    this.solvingPhase = false;
  }
  
  /**
   * Opens an input board for the solver; it clears workingGrid unless keepGrid asks to show it
   * again, and clears keepGrid in both cases.
   */
  public final void startSolver()
  {
    if (!this.keepGrid) { for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) { this.workingGrid[i][j] = 0;
        }
      }
    }
    this.keepGrid = false;
    // The timer's game block stays off while the canvas is replaced.
    this.gameActive = false;
    this.display.setCurrent(this.loadingForm);
    this.gameCanvas = new BoardCanvas(this);
    this.gameCanvas.repaint();
    this.gameCanvas.enteringPuzzle = true;
    this.gameActive = true;
  }
  
  /**
   * Clears the mark from any 11-19 cell whose digit, in any of the four forms, no longer repeats
   * in its row, column or box; the cell itself counts once in each. Example: 15 with a 25 in the
   * same column keeps its mark, but without one it becomes 5.
   */
  public final void unmarkResolvedCells()
  {
    int changed = 0;
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++)
      {
        if ((this.gameCanvas.grid[ii][jj] > 10) && (this.gameCanvas.grid[ii][jj] < 20))
        {
          int boxRow = 0;
          int boxCol = 0;
          int kk = 0;
          int ll = 0;
          int mm = 0;
          for (int nn = 0; nn < 4; nn++) {
            for (int oo = 0; oo < 9; oo++) { if (this.gameCanvas.grid[oo][jj] == this.gameCanvas.grid[ii][jj] - 10 + nn * 10) kk++;
              if (this.gameCanvas.grid[ii][oo] == this.gameCanvas.grid[ii][jj] - 10 + nn * 10) ll++;
            }
          }
          if (kk > 1) mm = 1;
          if (ll > 1) mm = 1;
          int nn = 0;
          if (ii > 2) boxRow = 1;
          if (ii > 5) boxRow = 2;
          if (jj > 2) boxCol = 1;
          if (jj > 5) boxCol = 2;
          for (int oo = 0; oo < 4; oo++) {
            for (int pp = 0; pp < 3; pp++) {
              for (int qq = 0; qq < 3; qq++) { if (this.gameCanvas.grid[(boxRow * 3 + pp)][(boxCol * 3 + qq)] == this.gameCanvas.grid[ii][jj] - 10 + oo * 10) nn++;
              }
            }
          }
          if (nn > 1) mm = 1;
          if (mm != 1)
          {
            changed = 1;
            this.gameCanvas.grid[ii][jj] -= 10;
          }
        }
      }
    }
    if (changed == 1) this.gameCanvas.update();
    this.gameCanvas.repaint();
  }
  
  /**
   * Recomputes conflict marks from scratch: old 11-19 marks are stripped first, then each digit is
   * counted in all four forms per row, column and box. Only plain player digits are marked; givens
   * and hint digits keep their form. Example: a row holding 5 and 25 turns the 5 into 15 and
   * leaves 25.
   */
  public final void validateBoard()
  {
    this.hasErrors = false;
    int count = 0;
    // After the strip below, conflictFound is true when any cell was marked before this check.
    this.conflictFound = false;
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) { if ((this.gameCanvas.grid[i][j] > 10) && (this.gameCanvas.grid[i][j] < 20))
        {
          this.gameCanvas.grid[i][j] -= 10;
          this.conflictFound = true;
        }
      }
    }
    // values 11..19 mark conflicting cells
    for (int i = 1; i < 10; i++) {
      for (int j = 0; j < 9; j++)
      {
        count = 0;
        for (int k = 0; k < 9; k++) {
          for (int m = 0; m < 4; m++) { if (this.gameCanvas.grid[j][k] == i + 10 * m) count++;
          }
        }
        if (count > 1)
        {
          this.hasErrors = true;
          for (int k = 0; k < 9; k++) { if (this.gameCanvas.grid[j][k] == i) this.gameCanvas.grid[j][k] += 10;
          }
        }
      }
      for (int j = 0; j < 9; j++)
      {
        count = 0;
        for (int k = 0; k < 9; k++) {
          for (int m = 0; m < 4; m++) { if (this.gameCanvas.grid[k][j] == i + 10 * m) count++;
          }
        }
        if (count > 1)
        {
          this.hasErrors = true;
          for (int k = 0; k < 9; k++) { if (this.gameCanvas.grid[k][j] == i) this.gameCanvas.grid[k][j] += 10;
          }
        }
      }
      for (int j = 0; j < 3; j++)
      {
        for (int k = 0; k < 3; k++)
        {
          count = 0;
          for (int m = 0; m < 3; m++)
          {
            for (int n = 0; n < 3; n++)
            {
              int p = j * 3 + m;
              int q = k * 3 + n;
              for (int r = 0; r < 4; r++) { if (this.gameCanvas.grid[p][q] == i + 10 * r) count++;
              }
              if (count > 1)
              {
                this.hasErrors = true;
                for (int r = 0; r < 3; r++)
                {
                  for (int s = 0; s < 3; s++)
                  {
                    int t = j * 3 + r;
                    int u = k * 3 + s;
                    if (this.gameCanvas.grid[t][u] == i) { this.gameCanvas.grid[t][u] += 10;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The canvas updates once when marks exist after the check, or when marks existed before and
    // all are gone; otherwise no update runs.
    if (!this.recheckOnly) {
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) { if ((this.gameCanvas.grid[i][j] > 10) && (this.gameCanvas.grid[i][j] < 20))
          {
            this.gameCanvas.update();
            i = 8;
            j = 8;
            this.conflictFound = false;
          }
        }
      }
      if (this.conflictFound) this.gameCanvas.update();
    }
    this.recheckOnly = false;
  }
  
  /**
   * Judges a finished solve by workingGrid: all 81 cells filled opens the solved board as a
   * finished game, otherwise a failure form offers commands[0] to edit the puzzle again.
   */
  public final void checkComplete()
  {
    int count = 0;
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) { if (this.workingGrid[i][j] > 0) {
          count++;
        }
      }
    }
    if (count == 81)
    {
      this.display.setCurrent(this.loadingForm);
      this.gameCanvas = new BoardCanvas(this);
      this.gameCanvas.repaint();
      this.gameCanvas.gameOver = true;
      this.gameActive = true;
      return;
    }
    this.gameActive = false;
    this.currentForm = new Form(this.labels[100]);
    this.currentForm.append(this.labels[65]);
    this.currentForm.addCommand(this.commands[0]);
    this.currentForm.setCommandListener(this);
    this.display.setCurrent(this.currentForm);
  }
  
  /**
   * Builds a full random grid: it places 13 random digits with no repeats in any row, column or
   * box, then completes them with solveFrom in generating mode. A seed that can't be completed, or
   * that hits the 50-call limit, is replaced inside the search.
   */
  public final void generateRandomBoard()
  {
    int count = 0;
    for (int n = 0; n < 9; n++) {
      for (int p = 0; p < 9; p++) { this.workingGrid[n][p] = 0;
      }
    }
    // seed 13 random digits, then let the solver complete the grid
    for (int n = 0; n < 13; n++)
    {
      int r = Math.abs(this.random.nextInt()) % 9;
      int c = Math.abs(this.random.nextInt()) % 9;
      int d = Math.abs(this.random.nextInt()) % 9;
      // An occupied cell doesn't count, so n steps back and the draw is repeated.
      if (this.workingGrid[r][c] == 0) { this.workingGrid[r][c] = (d + 1);
      } else {
        n--;
      }
      boolean bad = false;
      count = 0;
      for (int p = 0; p < 9; p++) if (this.workingGrid[p][c] == d + 1) count++;
      if (count > 1) bad = true;
      int rowCount = 0;
      for (int p = 0; p < 9; p++) if (this.workingGrid[r][p] == d + 1) rowCount++;
      if (rowCount > 1) bad = true;
      for (int p = 0; p < 3; p++)
      {
        for (int q = 0; q < 3; q++)
        {
          count = 0;
          for (int s = 0; s < 3; s++) {
            for (int t = 0; t < 3; t++) { if (this.workingGrid[(p * 3 + s)][(q * 3 + t)] == d + 1) count++;
            }
          }
          if (count > 1) bad = true;
        }
      }
      // A digit that repeats in its row, column or any box is removed, and the draw is repeated.
      if (bad)
      {
        this.workingGrid[r][c] = 0;
        n--;
      }
    }
    this.generatingPuzzle = true;
    this.stopSearch = false;
    for (int n = 0; n < 9; n++) {
      for (int i1 = 0; i1 < 9; i1++) { this.givenGrid[n][i1] = this.workingGrid[n][i1];
      }
    }
    this.solutionCount = 0;
    this.stepCount = 0;
    this.maxSteps = 0;
    this.currentForm = new Form(this.labels[66]);
    this.solvingPhase = true;
    computeCandidates();
    solveFrom(0, 0, 0);
    this.solvingPhase = false;
    this.generatingPuzzle = false;
    this.stopSearch = false;
  }
  
  /**
   * Makes a new puzzle: a full grid becomes the solution, the chosen generator thins it into
   * workingGrid, and the remaining givens are offset by 20.
   */
  public final void generateNewPuzzle()
  {
    this.fillingPuzzle = false;
    generateRandomBoard();
    this.progressValue += 1;
    this.progressGauge.setValue(this.progressValue);
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) this.solutionGrid[i][j] = this.workingGrid[i][j];
    }
    // A fixed setting overrides the per-game choice made in the generator menu.
    if (this.generatorSetting == 1) this.generatorMode = 1;
    if (this.generatorSetting == 2) this.generatorMode = 2;
    if (this.generatorMode == 1) generatePuzzleRandom();
    if (this.generatorMode == 2) generatePuzzleSymmetric();
    // givens are stored offset by 20
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) { if (this.workingGrid[i][j] > 0) this.workingGrid[i][j] += 20;
      }
    }
    this.fillingPuzzle = false;
  }
  
  /**
   * Called after (row, col) was blanked in puzzleBoard. It rebuilds the whole candidate plane of
   * digit from the board, since the removal can free that digit in many cells, clears all
   * candidates of filled cells, and rebuilds the candidates of (row, col) from its row, column and
   * box.
   */
  public final void eliminateCandidates(int digit, int row, int col)
  {
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) this.savedCandidates[ii][jj][(digit - 1)] = true;
    }
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++)
      {
        if (this.puzzleBoard[ii][jj] == digit)
        {
          for (int kk = 0; kk < 9; kk++)
          {
            this.savedCandidates[ii][kk][(digit - 1)] = false;
            this.savedCandidates[kk][jj][(digit - 1)] = false;
          }
        }
      }
    }
    for (int ii = 0; ii < 3; ii++)
    {
      for (int jj = 0; jj < 3; jj++)
      {
        for (int kk = 0; kk < 3; kk++) {
          for (int ll = 0; ll < 3; ll++) { if (this.puzzleBoard[(ii * 3 + kk)][(jj * 3 + ll)] == digit)
            {
              for (int mm = 0; mm < 3; mm++) {
                for (int nn = 0; nn < 3; nn++) { this.savedCandidates[(ii * 3 + mm)][(jj * 3 + nn)][(digit - 1)] = false;
                }
              }
            }
          }
        }
      }
    }
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { if (this.puzzleBoard[ii][jj] > 0) {
          for (int kk = 1; kk < 10; kk++) { this.savedCandidates[ii][jj][(kk - 1)] = false;
          }
        }
      }
    }
    for (int ii = 1; ii < 10; ii++) { this.savedCandidates[row][col][(ii - 1)] = true;
    }
    for (int ii = 1; ii < 10; ii++) {
      for (int jj = 0; jj < 9; jj++)
      {
        if (this.puzzleBoard[row][jj] == ii) { this.savedCandidates[row][col][(ii - 1)] = false;
        }
        if (this.puzzleBoard[jj][col] == ii) { this.savedCandidates[row][col][(ii - 1)] = false;
        }
      }
      int jj = 0;
      int kk = 0;
      if (row > 2) jj = 1;
      if (row > 5) jj = 2;
      if (col > 2) kk = 1;
      if (col > 5) kk = 2;
      for (int ll = 0; ll < 3; ll++) {
        for (int mm = 0; mm < 3; mm++) { if (this.puzzleBoard[(jj * 3 + ll)][(kk * 3 + mm)] == ii) {
            this.savedCandidates[row][col][(ii - 1)] = false;
          }
        }
      }
    }
  }
  
  /**
   * Called after digit is put back at (row, col): it removes the digit from that row, column and
   * box and empties the cell's candidates, matching what computeCandidates would give.
   */
  public final void clearCandidates(int row, int col, int digit)
  {
    for (int ii = 0; ii < 9; ii++)
    {
      this.savedCandidates[row][ii][(digit - 1)] = false;
      this.savedCandidates[ii][col][(digit - 1)] = false;
    }
    int ii = 0;
    int jj = 0;
    if (row > 2) ii = 1;
    if (row > 5) ii = 2;
    if (col > 2) jj = 1;
    if (col > 5) jj = 2;
    for (int kk = 0; kk < 3; kk++) {
      for (int ll = 0; ll < 3; ll++) { this.savedCandidates[(ii * 3 + kk)][(jj * 3 + ll)][(digit - 1)] = false;
      }
    }
    for (int kk = 1; kk < 10; kk++) { this.savedCandidates[row][col][(kk - 1)] = false;
    }
  }
  
  /**
   * Thins the full grid in workingGrid. It first blanks 10 cells, then keeps removing random
   * pairs, putting a pair back whenever the puzzle gets a second solution, until difficulty pairs
   * have been rejected; the result goes back to workingGrid.
   */
  public final void generatePuzzleRandom()
  {
    int i = -1;
    int j = 0;
    int k = 0;
    int m = -1;
    int n = 0;
    int p = 0;
    int q = 0;
    boolean[][] visited = new boolean[10][10];
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { this.puzzleBoard[ii][jj] = this.workingGrid[ii][jj];
      }
    }
    // Each step retries until it hits a filled cell, so exactly 10 different cells are blanked.
    for (int ii = 0; ii < 10; ii++)
    {
      boolean done = false;
      while (!done)
      {
        int kk = Math.abs(this.random.nextInt()) % 9;
        int ll = Math.abs(this.random.nextInt()) % 9;
        if (this.puzzleBoard[kk][ll] > 0)
        {
          this.puzzleBoard[kk][ll] = 0;
          done = true;
        }
      }
    }
    this.progressValue += 1;
    this.progressGauge.setValue(this.progressValue);
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { this.givenGrid[ii][jj] = this.puzzleBoard[ii][jj];
      }
    }
    computeCandidates();
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) {
        for (int kk = 1; kk < 10; kk++) { this.savedCandidates[ii][jj][(kk - 1)] = this.candidates[ii][jj][(kk - 1)];
        }
      }
    }
    // remove pairs of cells while the puzzle keeps a unique solution
    while (q < this.difficulty)
    {
      this.fillingPuzzle = true;
      this.stopSearch = false;
      this.solutionCount = 0;
      // A fresh count starts from puzzleBoard and savedCandidates, since the previous count
      // changed givenGrid and the shared candidates.
      if (!this.searchRestart)
      {
        this.stopSearch = false;
        this.stepCount = 0;
        this.maxSteps = 0;
        for (int ii = 0; ii < 9; ii++) {
          for (int jj = 0; jj < 9; jj++) { this.givenGrid[ii][jj] = this.puzzleBoard[ii][jj];
          }
        }
        for (int ii = 0; ii < 9; ii++) {
          for (int jj = 0; jj < 9; jj++) {
            for (int kk = 1; kk < 10; kk++) { this.candidates[ii][jj][(kk - 1)] = this.savedCandidates[ii][jj][(kk - 1)];
            }
          }
        }
        countSolutions(0, 0, 0);
      }
      // After a pair is put back, this pass skips the count and, with solutionCount still 0, does
      // nothing; the next pass counts the restored board again.
      this.searchRestart = false;
      // i is still -1 until the first pair is removed, so this only covers the first ten blanks.
      if ((this.solutionCount > 1) && (i < 0)) fillFirstBlanks();
      if (this.solutionCount == 1)
      {
        boolean done = false;
        while (!done)
        {
          int jj = Math.abs(this.random.nextInt()) % 9;
          int kk = Math.abs(this.random.nextInt()) % 9;
          int ll = Math.abs(this.random.nextInt()) % 9;
          int mm = Math.abs(this.random.nextInt()) % 9;
          // Both cells must be filled, must not belong to a rejected pair, and must lie in
          // different rows and different columns.
          if ((!visited[jj][kk]) && (!visited[ll][mm]) && (this.puzzleBoard[jj][kk] > 0) && (this.puzzleBoard[ll][mm] > 0) && ((jj != ll) && (kk != mm)))
          {
            i = jj;
            j = kk;
            m = ll;
            n = mm;
            k = this.puzzleBoard[i][j];
            p = this.puzzleBoard[m][n];
            this.puzzleBoard[i][j] = 0;
            this.puzzleBoard[m][n] = 0;
            done = true;
            eliminateCandidates(k, i, j);
            eliminateCandidates(p, m, n);
          }
        }
      }
      // A rejected pair is put back and marked visited, so it is never drawn again, and it counts
      // toward difficulty. Example: medium stops after the fourth rejection.
      if (this.solutionCount > 1)
      {
        visited[i][j] = true;
        visited[m][n] = true;
        this.puzzleBoard[i][j] = k;
        this.puzzleBoard[m][n] = p;
        q++;
        this.searchRestart = true;
        clearCandidates(i, j, k);
        clearCandidates(m, n, p);
        this.progressValue += 1;
        this.progressGauge.setValue(this.progressValue);
      }
    }
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { this.workingGrid[ii][jj] = this.puzzleBoard[ii][jj];
      }
    }
  }
  
  // the first blanks already leave two solutions: fill them in again, as a full grid has one
  private void fillFirstBlanks()
  {
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { this.puzzleBoard[ii][jj] = this.workingGrid[ii][jj];
        // Gives savedCandidates no candidates anywhere, which matches a full board.
        clearCandidates(ii, jj, this.puzzleBoard[ii][jj]);
      }
    }
    this.solutionCount = 1;
  }
  
  /**
   * Works like generatePuzzleRandom, but every removal blanks a cell together with its point
   * mirror (8 - row, 8 - column), so the givens stay symmetric about the centre. Example: (1,2)
   * pairs with (7,6), and the centre (4,4) pairs with itself.
   */
  public final void generatePuzzleSymmetric()
  {
    boolean[][] visited = new boolean[10][10];
    int i = -1;
    int j = 0;
    int k = 0;
    int m = -1;
    int n = 0;
    int p = 0;
    int q = 0;
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { this.puzzleBoard[ii][jj] = this.workingGrid[ii][jj];
      }
    }
    // Five steps each blank a filled cell and its mirror; a mirror that was already blank, or the
    // centre, leaves fewer than ten blanks.
    for (int ii = 0; ii < 5; ii++)
    {
      boolean done = false;
      while (!done)
      {
        int kk = Math.abs(this.random.nextInt()) % 9;
        int ll = Math.abs(this.random.nextInt()) % 9;
        if (this.puzzleBoard[kk][ll] > 0)
        {
          this.puzzleBoard[kk][ll] = 0;
          this.puzzleBoard[(8 - kk)][(8 - ll)] = 0;
          done = true;
        }
      }
    }
    this.progressValue += 1;
    this.progressGauge.setValue(this.progressValue);
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { this.givenGrid[ii][jj] = this.puzzleBoard[ii][jj];
      }
    }
    computeCandidates();
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) {
        for (int kk = 1; kk < 10; kk++) { this.savedCandidates[ii][jj][(kk - 1)] = this.candidates[ii][jj][(kk - 1)];
        }
      }
    }
    // remove point-symmetric pairs while the puzzle keeps a unique solution
    while (q < this.difficulty)
    {
      this.fillingPuzzle = true;
      this.stopSearch = false;
      this.solutionCount = 0;
      // As in the random generator, the board and candidates are reloaded from puzzleBoard and
      // savedCandidates before counting.
      if (!this.searchRestart)
      {
        this.stopSearch = false;
        this.stepCount = 0;
        this.maxSteps = 0;
        for (int ii = 0; ii < 9; ii++) {
          for (int jj = 0; jj < 9; jj++) { this.givenGrid[ii][jj] = this.puzzleBoard[ii][jj];
          }
        }
        for (int ii = 0; ii < 9; ii++) {
          for (int jj = 0; jj < 9; jj++) {
            for (int kk = 1; kk < 10; kk++) { this.candidates[ii][jj][(kk - 1)] = this.savedCandidates[ii][jj][(kk - 1)];
            }
          }
        }
        countSolutions(0, 0, 0);
      }
      this.searchRestart = false;
      // Before the first pair is removed, a board with several solutions falls back to the full
      // grid.
      if ((this.solutionCount > 1) && (i < 0)) fillFirstBlanks();
      if (this.solutionCount == 1)
      {
        boolean done = false;
        while (!done)
        {
          int jj = Math.abs(this.random.nextInt()) % 9;
          int kk = Math.abs(this.random.nextInt()) % 9;
          // Only the drawn cell is checked; its mirror comes along with it.
          if ((!visited[jj][kk]) && (this.puzzleBoard[jj][kk] > 0))
          {
            i = jj;
            j = kk;
            m = 8 - jj;
            n = 8 - kk;
            k = this.puzzleBoard[jj][kk];
            p = this.puzzleBoard[m][n];
            this.puzzleBoard[i][j] = 0;
            this.puzzleBoard[m][n] = 0;
            done = true;
            eliminateCandidates(k, i, j);
            eliminateCandidates(p, m, n);
          }
        }
      }
      // A rejected pair is restored and both cells are marked visited, so neither is drawn again.
      if (this.solutionCount > 1)
      {
        visited[i][j] = true;
        visited[m][n] = true;
        this.puzzleBoard[i][j] = k;
        this.puzzleBoard[m][n] = p;
        q++;
        this.searchRestart = true;
        clearCandidates(i, j, k);
        clearCandidates(m, n, p);
        this.progressValue += 1;
        this.progressGauge.setValue(this.progressValue);
      }
    }
    for (int ii = 0; ii < 9; ii++) {
      for (int jj = 0; jj < 9; jj++) { this.workingGrid[ii][jj] = this.puzzleBoard[ii][jj];
      }
    }
  }
  
  /**
   * Counts solutions of givenGrid by the same pass logic as solveFrom, but each level works on its
   * own snapshot of the candidates and hands that state to every child. A full board adds one to
   * solutionCount, and a second one stops the search, because the generators only need to know
   * whether the solution is unique.
   */
  private void countSolutions(int row, int col, int digit)
  {
    this.singleCandidate = 0;
    byte[][] cells = new byte[9][9];
    // The local snapshot lets each branch restore this level's full candidate state before the
    // next try; solveFrom only saves one digit plane.
    boolean[][][] snapshot = new boolean[9][9][9];
    int finished = 0;
    this.maxSteps += 1;
    for (byte k = 0; k < 9; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) {
        for (byte n = 1; n < 10; n = (byte)(n + 1)) { snapshot[k][m][(n - 1)] = this.candidates[k][m][(n - 1)];
        }
      }
    }
    for (byte k = 0; k < 9; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) { cells[k][m] = ((byte)this.givenGrid[k][m]);
      }
    }
    // The digit given by the parent is placed and removed from its row, column and box in the
    // snapshot.
    if (digit > 0)
    {
      cells[row][col] = ((byte)digit);
      for (byte k = 0; k < 9; k = (byte)(k + 1)) { snapshot[row][k][(digit - 1)] = false;
      }
      for (byte m = 0; m < 9; m = (byte)(m + 1)) { snapshot[m][col][(digit - 1)] = false;
      }
      int boxRow = 0;
      int boxCol = 0;
      if (row > 2) boxRow = 1;
      if (row > 5) boxRow = 2;
      if (col > 2) boxCol = 1;
      if (col > 5) boxCol = 2;
      for (byte m = 0; m < 3; m = (byte)(m + 1)) {
        for (byte n = 0; n < 3; n = (byte)(n + 1)) { snapshot[boxRow * 3 + m][boxCol * 3 + n][(digit - 1)] = false;
        }
      }
      for (byte n = 1; n < 10; n = (byte)(n + 1)) { snapshot[row][col][(n - 1)] = false;
      }
    }
    while (finished == 0)
    {
      if (this.stopSearch)
      {
        finished = 1;
        this.done = true;
      }
      if (!this.stopSearch)
      {
        this.done = false;
        finished = 1;
        this.done = true;
        for (byte k = 0; k < 9; k = (byte)(k + 1))
        {
          for (byte m = 0; m < 9; m = (byte)(m + 1))
          {
            if (cells[k][m] == 0)
            {
              finished = 0;
              this.done = false;
            }
          }
        }
        // An empty cell with no candidates ends this branch without counting it.
        for (byte m = 0; m < 9; m = (byte)(m + 1)) {
          for (byte n = 0; n < 9; n = (byte)(n + 1)) { if (cells[m][n] == 0)
            {
              int cnt = 0;
              for (byte scanned = 1; scanned < 10; scanned = (byte)(scanned + 1)) { if (snapshot[m][n][(scanned - 1)]) cnt++;
              }
              if (cnt == 0)
              {
                finished = 1;
                this.done = true;
              }
            }
          }
        }
        for (byte m = 0; m < 9; m = (byte)(m + 1))
        {
          for (byte n = 0; n < 9; n = (byte)(n + 1))
          {
            if (!this.done)
            {
              int cnt = 0;
              for (byte p = 1; p < 10; p = (byte)(p + 1)) { if (snapshot[m][n][(p - 1)]) cnt++;
              }
              if (cnt == 1)
              {
                // The generators run with solvingPhase false, so every single in a sweep is placed
                // before the pass repeats.
                if (this.solvingPhase) this.done = true; else {
                  this.pendingChange = true;
                }
                for (byte scanned = 1; scanned < 10; scanned = (byte)(scanned + 1)) { if (snapshot[m][n][(scanned - 1)]) this.singleCandidate = scanned;
                }
                cells[m][n] = this.singleCandidate;
                for (byte q = 0; q < 9; q = (byte)(q + 1)) { snapshot[m][q][(this.singleCandidate - 1)] = false;
                }
                for (byte q = 0; q < 9; q = (byte)(q + 1)) { snapshot[q][n][(this.singleCandidate - 1)] = false;
                }
                int s = 0;
                int sc = 0;
                if (m > 2) s = 1;
                if (m > 5) s = 2;
                if (n > 2) sc = 1;
                if (n > 5) sc = 2;
                for (byte t = 0; t < 3; t = (byte)(t + 1)) {
                  for (byte u = 0; u < 3; u = (byte)(u + 1)) { snapshot[s * 3 + t][sc * 3 + u][(this.singleCandidate - 1)] = false;
                  }
                }
                for (byte q = 1; q < 10; q = (byte)(q + 1)) { snapshot[m][n][(q - 1)] = false;
                }
                if (this.solvingPhase)
                {
                  m = 8;
                  n = 8;
                }
              }
            }
          }
        }
        if (this.pendingChange)
        {
          this.done = true;
          this.pendingChange = false;
        }
        if (!this.done) {
          for (byte m = 2; m < 10; m = (byte)(m + 1)) {
            for (byte n = 0; n < 9; n = (byte)(n + 1)) {
              for (byte p = 0; p < 9; p = (byte)(p + 1)) {
                if (!this.done)
                {
                  int cnt = 0;
                  for (byte q = 1; q < 10; q = (byte)(q + 1)) { if (snapshot[n][p][(q - 1)]) cnt++;
                  }
                  if (cnt == m)
                  {
                    if (!this.done)
                    {
                      for (byte scanned = 1; scanned < 10; scanned = (byte)(scanned + 1))
                      {
                        if (snapshot[n][p][(scanned - 1)])
                        {
                          // Every child starts from this level's board and snapshot, whatever the
                          // previous child changed.
                          for (byte q = 0; q < 9; q = (byte)(q + 1)) {
                            for (byte r = 0; r < 9; r = (byte)(r + 1)) {
                              this.givenGrid[q][r] = cells[q][r];
                            }
                          }
                          for (byte q = 0; q < 9; q = (byte)(q + 1)) {
                            for (byte r = 0; r < 9; r = (byte)(r + 1)) {
                              for (byte s = 1; s < 10; s = (byte)(s + 1)) {
                                this.candidates[q][r][(s - 1)] = snapshot[q][r][(s - 1)];
                              }
                            }
                          }
                          if (!this.stopSearch)
                          {
                            countSolutions(n, p, scanned);
                          }
                        }
                      }
                    }
                    // Only the first cell with the lowest count above one is branched on; this
                    // level then ends.
                    n = 8;
                    p = 8;
                    m = 9;
                    finished = 1;
                    this.done = true;
                  }
                }
              }
            }
          }
        }
      }
    }
    this.stepCount += 1;
    this.boardFull = true;
    for (byte k = 0; k < 9; k = (byte)(k + 1)) {
      for (byte m = 0; m < 9; m = (byte)(m + 1)) { if (cells[k][m] == 0) {
          this.boardFull = false;
        }
      }
    }
    // a second solution is enough to reject the puzzle
    if (this.boardFull)
    {
      this.solutionCount += 1;
      if (this.solutionCount > 1) this.stopSearch = true;
    }
    if (!this.stopSearch) {
      System.gc();
    }
    if (this.stepCount == this.maxSteps) {
      System.gc();
    }
  }
}
