package alvovan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas2;
import unnamed.Token;

public class Alvovan extends MIDlet {
    
    public static Token MT_RUN_GAME;    
    public static Token MT_SCORE;
private Command playCommand = new Command("Play", Command.ITEM, 1);
private Command scoreCommand = new Command("Score", Command.ITEM, 40);
    private Command exitCommand = new Command("Exit", Command.ITEM, 50);
    private GameCanvas2 screen;
    
    
    public void startApp() {
    
        MT_RUN_GAME = Token.find("MT_RUN_GAME");
        
        if (MT_RUN_GAME == null) {
            MT_RUN_GAME= Token.create("MT_RUN_GAME",false);
        }
        
        MT_SCORE = Token.find("MT_SCORE");
        
        if (MT_SCORE == null) {
            MT_SCORE = Token.create("MT_SCORE",false);
        }
        
        if (screen == null) {
            screen = new GameCanvas2(this);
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
        if (screen != null) screen.requestStop();         
    }
    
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
    
    private Alvovan$1 commandListener = new Alvovan$1(this, null);
    
    public static Command getPlayCommand(Alvovan alvovan) {
        return alvovan.playCommand;
    }
    
    public static GameCanvas2 getScreen(Alvovan alvovan) {
        return alvovan.screen;
    }
    
    public static Command getExitCommand(Alvovan alvovan) {
        return alvovan.exitCommand;
    }
    
    public static Command getScoreCommand(Alvovan alvovan) {
        return alvovan.scoreCommand;
    }
    
}
