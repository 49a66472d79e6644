/*
 * DataBinderMapperImpl reports exactly one dependency, the androidx data binding base-adapters
 * mapper. Each call to collectDependencies builds a new list instead of handing back a shared one.
 */
package com.dalvodex.id.name.announcer.callernamespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import binding.BaseBinderMapper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void dependsOnlyOnTheBaseAdaptersMapper() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<BaseBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertNotSame(dependencies, mapper.collectDependencies());
    }
}
