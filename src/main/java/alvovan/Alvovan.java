/*
 * Runs the game as a MIDlet. startApp reuses or creates the MT_RUN_GAME and MT_SCORE tokens,
 * builds the GameScreen once with Play and Exit commands, and shows it. The CommandHandler reacts
 * to those commands. Play swaps itself for Score and queues a run-game message on the screen's
 * game key queue. Score removes itself and queues a score message. Exit stops the screen and ends
 * the MIDlet.
 */
package alvovan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.GameView;
import unnamed.Message;
import unnamed.Token;

public class Alvovan extends MIDlet {
    
    /**
     * Both tokens are set in startApp before the screen is shown, so the messages the handler
     * queues carry a non-null token.
     */
    public static Token MT_RUN_GAME;    
    public static Token MT_SCORE;
private Command playCommand = new Command("Play", Command.ITEM, 1);
private Command scoreCommand = new Command("Score", Command.ITEM, 40);
    private Command exitCommand = new Command("Exit", Command.ITEM, 50);
    private GameScreen screen;
    
    
    public void startApp() {
    
        MT_RUN_GAME = Token.find("MT_RUN_GAME");
        
        if (MT_RUN_GAME == null) {
            MT_RUN_GAME= Token.create("MT_RUN_GAME",false);
        }
        
        MT_SCORE = Token.find("MT_SCORE");
        
        if (MT_SCORE == null) {
            MT_SCORE = Token.create("MT_SCORE",false);
        }
        
        // startApp can run again after pauseApp, so the screen and its commands are built only on
        // the first call.
        if (screen == null) {
            screen = new GameScreen(this);
            screen.addCommand(playCommand);
            screen.addCommand(exitCommand);
            screen.setCommandListener(commandListener);
        }
         
        Display display = Display.getDisplay(this);
        display.setCurrent(screen);
        
    }

    public void pauseApp() {
    }
 
    public void destroyApp(boolean unconditional) {
        // The null check covers destroyApp being called before startApp has created the screen.
        if (screen != null) screen.requestStop();         
    }
    
    /**
     * This is called once Play is chosen. Exit was already added in startApp.
     */
    public void setStandartCommandsCommand()  {
       screen.addCommand(scoreCommand);
       screen.addCommand(exitCommand);
        }
    
    
    
        public void removePlayCommand() {
            screen.removeCommand(playCommand);
        }
        
        public void removeScoreCommand() {
            screen.removeCommand(scoreCommand);
        }
    
    /**
     * Field initialisers run at construction, so the handler exists before startApp registers it
     * on the screen.
     */
    private CommandHandler commandListener = new CommandHandler(this);
    
    /**
     * These static getters let the nested handler read the MIDlet's private commands and screen.
     */
    public static Command getPlayCommand(Alvovan alvovan) {
        return alvovan.playCommand;
    }
    
    public static GameScreen getScreen(Alvovan alvovan) {
        return alvovan.screen;
    }
    
    public static Command getExitCommand(Alvovan alvovan) {
        return alvovan.exitCommand;
    }
    
    public static Command getScoreCommand(Alvovan alvovan) {
        return alvovan.scoreCommand;
    }
    
    static final class CommandHandler implements CommandListener {
    
        private final Alvovan midlet;
    
        CommandHandler(Alvovan midlet) {
            this.midlet = midlet;
        }
    
        public final void commandAction(Command command, Displayable displayable) {
            // Commands are matched by identity and only when fired from the game screen. Any other
            // pair is ignored.
            if ((command == Alvovan.getPlayCommand(midlet))&&(displayable == Alvovan.getScreen(midlet))) {
                midlet.removePlayCommand();
                midlet.setStandartCommandsCommand();
                ((GameView)Alvovan.getScreen(midlet)).game.keyState.enqueue(new Message(Alvovan.MT_RUN_GAME));
            } else if ((command == Alvovan.getExitCommand(midlet))&&(displayable == Alvovan.getScreen(midlet))) {
                    // destroyApp stops the screen first, then notifyDestroyed tells the platform
                    // the MIDlet has ended.
                    midlet.destroyApp(false);
                    midlet.notifyDestroyed();
                } else if ((command == Alvovan.getScoreCommand(midlet))&&(displayable == Alvovan.getScreen(midlet))) {
                    midlet.removeScoreCommand();
                    ((GameView)Alvovan.getScreen(midlet)).game.keyState.enqueue(new Message(Alvovan.MT_SCORE));
                }
    
        }
    }
}
