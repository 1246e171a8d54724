/*
 * Creates the plugin folder if it is missing and, on first run only, a config.yml with a comment
 * banner and one key, AMMOUNT: 1, which sets the number of emeralds a meal costs.
 */
package mc;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Config {

	// Writes the default config only when none exists yet
	public void write() throws IOException {
		File f = new File("plugins/mcdonalds");
		 if(!f.exists()) {
			 f.mkdir();
		 }
	
			File file = new File("plugins/mcdonalds/config.yml");
			// An existing file makes the method return here, so later edits to it are never
			// overwritten.
			if(!file.exists()) {
				file.createNewFile();
			} else {
				return;
			}

			// FileWriter truncates the file, which does no harm because the file was just created
			// empty.
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			
			bw.write("#####################################");
			bw.newLine();
			bw.write("############# Mc Donalds ############");
			bw.newLine();
			bw.write("### By SampleStudio and DevUser01 ###");
			bw.newLine();
			bw.write("#####################################");
			bw.newLine();
			bw.write("############# VERSION 3  ############");
			bw.newLine();
			bw.write("#####################################");
			bw.newLine();
			bw.write("##### mc.example/dev for more! ######");
			bw.newLine();
			bw.write("#####################################");
			bw.newLine();
			bw.write("#The ammount of emeralds you need to have to buy a happymeal!");
			bw.newLine();
			bw.write("AMMOUNT: 1");
			
			bw.close();
	}
}
