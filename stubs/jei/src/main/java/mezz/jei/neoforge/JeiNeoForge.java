// Stand-in for JEI's NeoForge mod: written for this project from what mcgun calls.
package mezz.jei.neoforge;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiRuntime;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

/** JEI on the NeoForge client: each time the client receives the server's recipes it starts anew. */
@Mod(value = "jei", dist = Dist.CLIENT)
public class JeiNeoForge {
    public JeiNeoForge() {
        // Lowest, so the mods' own listeners have stored the recipes their plugins read.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, RecipesReceivedEvent.class, e -> JeiRuntime.start(plugins()));
    }

    /** A new instance of every class the loader's scan found with @JeiPlugin. */
    private static List<IModPlugin> plugins() {
        List<IModPlugin> plugins = new ArrayList<>();
        for (ModList.ScanData data : ModList.get().getAllScanData()) {
            for (ModList.AnnotationData a : data.getAnnotations()) {
                if (!a.annotationType().equals(JeiPlugin.class.getName())) continue;
                try {
                    plugins.add((IModPlugin) Class.forName(a.className()).getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Couldn't build JEI plugin " + a.className(), e);
                }
            }
        }
        return plugins;
    }
}
